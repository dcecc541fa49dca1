/*
 * Sixteen-byte header opening a resource set. Car reads resCount and discardIdx from it to bound
 * its table-of-contents scan.
 */
package my.torverix;

import java.nio.ByteOrder;

import javolution.io.Struct;

class ResourceSetHeader extends Struct {
    final UTF8String resourceSetCookie = new UTF8String(4);
    final Signed32 resCount = new Signed32();               // Number of resources in this file
    final Signed32 discardIdx = new Signed32();
    final Signed32 discardOffset = new Signed32();
    @Override
    public ByteOrder byteOrder() {
        return ByteOrder.nativeOrder();
    }
}
