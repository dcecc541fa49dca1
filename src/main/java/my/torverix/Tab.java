package my.torverix;

import java.nio.ByteOrder;

import javolution.io.Struct;

/** Tab (*.tab) file object
* .TAB files contain paths to textures used in an .RSC 
* file.
*/
class Tab extends Struct {

    /* data */
    
    /** first nulls
    */
    final Unsigned8[] nulls = 
    array(new Unsigned8[0x6d]);

    /** car name
    */
    final UTF8String carName = new UTF8String(34);


  /* Struct overrides */
  
  /**
	* By default, for good performance, Structs use the native byte order
	* of the target platform where the code is running.
	* 
	* However, communication over the Internet and between different 
	* systems requires a common byte ordering. For platform independent 
	* coding you must specify explicitly the byte order that you will 
	* be using, for example: <code>LITTLE_ENDIAN</code>
	*
	* @return the byte order: ByteOrder.LITTLE_ENDIAN or
	*         ByteOrder.BIG_ENDIAN
	*/
  public ByteOrder byteOrder() {
    // Both members are single bytes, so byte order does not change how they read. The car name
    // starts at offset 0x6d (109) and spans 34 bytes.
    return ByteOrder.nativeOrder();
  }
}
