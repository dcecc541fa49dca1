/*
 * Thirty-six-byte table-of-contents entry, repeated resCount times after the header. Car matches
 * resourceType against tags and sums size to locate each resource's data.
 */
package my.torverix;

import java.nio.ByteOrder;

import javolution.io.Struct;

class ResourceTOCEntry extends Struct {
    final UTF8String name = new UTF8String(16);
    final UTF8String resourceType = new UTF8String(4);            // resource type tag
    final Signed32 ver = new Signed32();
    final Signed32 size = new Signed32();               // size of the resource data in bytes
    final Signed32 runtime1 = new Signed32();
    final Signed32 runtime2 = new Signed32();
    
    @Override
    public ByteOrder byteOrder() {
        return ByteOrder.nativeOrder();
    }
    
}
