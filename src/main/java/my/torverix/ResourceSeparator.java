/*
 * Eight-byte marker between resources: a 32-bit integer and a four-character tag.
 */
package my.torverix;

import java.nio.ByteOrder;

import javolution.io.Struct;

class ResourceSeparator extends Struct {
    final Signed32 nulls = new Signed32();
    final UTF8String mgi = new UTF8String(4);
    @Override
    public ByteOrder byteOrder() {
        return ByteOrder.nativeOrder();
    }    
}
