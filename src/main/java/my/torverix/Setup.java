package my.torverix;

import java.nio.ByteOrder;

import javolution.io.Struct;

/** setup (*.set) file object 
* Contains gear and set up settings for one car on one track.
*/

public class Setup extends Struct {
   
  /** final drive
  * A gearbox ratio.
  */
  public final Float32 finaldrive = new Float32();

  /** __ignore01
  * Apparently these 4 bytes of a .SET file are ignored.
  */
  public final Float32 __ignore01 = new Float32();

  /** brake bias 0.x
  * Value is forward/reward.
  * 0.25 is mostly rear, 0.75 is mostly front. 
  * For example, 0.63399 is 63% front and 37% rear.
  */
  public final Float32 brakebias = new Float32();

  /** __ignore02
  */
  public final Float32 __ignore02 = new Float32();

  /** bumpf 0-10
  * A coefficient on dampening, bump is considered to be
  * suspension compression. Since the number is somewhere
  * between 0 and 10, one can probably conclude this is in
  * Newton-meters.
  */
  public final Float32 bumpf = new Float32();

  /** __ignore03
  */
  public final Float32 __ignore03 = new Float32();

  /** bumpr 0-10
  * a coefficient on dampening, bump is considered to be
  * suspension compression. Since the number is somewhere
  * between 0 and 10, one can probably conclude this is in
  * Newton-meters.
  */
  public final Float32 bumpr = new Float32();

  /** __ignore04
  */
  public final Float32 __ignore04 = new Float32();

  /** rebound front 0-10
  * A coefficient for suspension dampening. Rebound refers
  * to the extending of a suspension spring.
  */
  public final Float32 reboundf = new Float32();

  /** __ignore05
  */
  public final Float32 __ignore05 = new Float32();

  /** rebound rear 0-10
  * Suspension dampening coefficient. Rebound refers
  * to the extending of a suspension spring.
  */
  public final Float32 reboundr = new Float32();

  /** __ignore06
  */
  public final Float32 __ignore06 = new Float32();

  /** antirollf 0-10
  * Anti roll bar, or sway bar.
  */
  public final Float32 antirollf = new Float32();

  /** antirollr 0-10
  * Anti roll bar, or sway bar.
  */
  public final Float32 antirollr = new Float32();

  /** springsf
  * Front spring rate/ride height.
  * Smaller is lower and stiffer, larger is higher and softer.
  * Note that this value is independent of the DIM springs related
  * setting in viper.ini.
  */
  public final Float32 springsf = new Float32();

  /** springsr
  * Suspension spring rate/ride height.
  * Smaller is lower and stiffer, larger is higher and softer.
  * Note that this value is independent of the DIM springs related
  * setting in viper.ini.
  */
  public final Float32 springsr = new Float32();

  /** heights/wings
  * Ride height. Lower is ... lower and stiffer.
  * Larger is ... higher and softer.
  * Note that this value is independent of the DIM springs related
  * setting in viper.ini.
  */
  public final Float32 heightf_unscaled = new Float32();

  /** heights/wings
  * Ride height. Lower is ... lower and stiffer.
  * Larger is ... higher and softer.
  * Note that this value is independent of the DIM springs related
  * setting in viper.ini.
  */
  public final Float32 heightr_unscaled = new Float32();

  /** spoiler front 0-10
  */
  public final Float32 spoilerf = new Float32();

  /** spoiler rear 0-10
  */
  public final Float32 spoilerr = new Float32();

  /** gear I ratio.
  */
  public final Float32 gearI = new Float32();
  
  /** gear II ratio
  */
  public final Float32 gearII = new Float32();
  
  /** gear III ratio
  */
  public final Float32 gearIII = new Float32();
  
  /** gear IV ratio
  */
  public final Float32 gearIV = new Float32();

  /** gear V ratio
  */
  public final Float32 gearV = new Float32();
  
  /** gear VI ratio
  */
  public final Float32 gearVI = new Float32();
  
  /** __ignore07
  * Apparently the next 16 bytes of a .SET file are ignored.
  */
  public final Float32[] __ignore07 =
  array(new Float32[4]);

  /** camber front.
  * Note that this value is independent of the DIM tweaks-camber
  * related setting in viper.ini.
  */
  public final Float32 camberf_unscaled = new Float32();

  /** camber rear
  * Note that this value is independent of the DIM tweaks-camber
  * related setting in viper.ini.
  */
  public final Float32 camberr_unscaled = new Float32();

  /** toe-in front
  * Note that this value is independent of the DIM tweaks-camber
  * related setting in viper.ini.
  */
  public final Float32 toeinf_unscaled = new Float32();

  /** toe-in rear
  */
  public final Float32 toeinr_unscaled = new Float32();

  /** wheel lock 0-10
  */
  public final Float32 wheellock_unscaled = new Float32();

  /** __ignore08
  * Apparently the next 4 bytes of a .SET file are ignored.
  */
  public final Float32 __ignore08 = new Float32();

  /** __ignore09
  * Apparently the next 4 bytes of a .SET file are ignored.
  */
  public final Float32 __ignore09 = new Float32();

  /** set up name field.
  * This doesn't need to be 64 characters long, but endpoint
  * files seem to always have it that big, so this app uses
  * the same size.
  */
  public final UTF8String description = new UTF8String(64);


  /* construction */

  public Setup() {
    // Javolution lays the members out in declaration order, so the field order above is the byte
    // layout of a .SET file: 37 four-byte floats (148 bytes) followed by the 64-byte name, 212
    // bytes in all. Reordering, adding or removing a field shifts every later value.
    super();
  }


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
    // Floats are read and written in the running machine's byte order, so a file reads the same
    // only on machines that share that order.
    return ByteOrder.nativeOrder();
  }

  /**
   * Copies every member one by one, the ignored ones included, so writing the copy reproduces
   * those bytes too. A field added to the layout must also be copied here, or the copy keeps its
   * initial value for it. The copy has its own storage, so changing it does not touch this setup.
   */
  public Object clone() {
    Setup temp = new Setup();
    temp.finaldrive.set(this.finaldrive.get());
    temp.__ignore01.set(this.__ignore01.get());
    temp.brakebias.set(this.brakebias.get());
    temp.__ignore02.set(this.__ignore02.get());
    temp.bumpf.set(this.bumpf.get());
    temp.__ignore03.set(this.__ignore03.get());
    temp.bumpr.set(this.bumpr.get());
    temp.__ignore04.set(this.__ignore04.get());
    temp.reboundf.set(this.reboundf.get());
    temp.__ignore05.set(this.__ignore05.get());
    temp.reboundr.set(this.reboundr.get());
    temp.__ignore06.set(this.__ignore06.get());
    temp.antirollf.set(this.antirollf.get());
    temp.antirollr.set(this.antirollr.get());
    temp.springsf.set(this.springsf.get());
    temp.springsr.set(this.springsr.get());
    temp.heightf_unscaled.set(this.heightf_unscaled.get());
    temp.heightr_unscaled.set(this.heightr_unscaled.get());
    temp.spoilerf.set(this.spoilerf.get());
    temp.spoilerr.set(this.spoilerr.get());
    temp.gearI.set(this.gearI.get());
    temp.gearII.set(this.gearII.get());
    temp.gearIII.set(this.gearIII.get());
    temp.gearIV.set(this.gearIV.get());
    temp.gearV.set(this.gearV.get());
    temp.gearVI.set(this.gearVI.get());
    temp.__ignore07[0].set(this.__ignore07[0].get());
    temp.__ignore07[1].set(this.__ignore07[1].get());
    temp.__ignore07[2].set(this.__ignore07[2].get());
    temp.__ignore07[3].set(this.__ignore07[3].get());
    temp.camberf_unscaled.set(this.camberf_unscaled.get());
    temp.camberr_unscaled.set(this.camberr_unscaled.get());
    temp.toeinf_unscaled.set(this.toeinf_unscaled.get());
    temp.toeinr_unscaled.set(this.toeinr_unscaled.get());
    temp.wheellock_unscaled.set(this.wheellock_unscaled.get());
    temp.__ignore08.set(this.__ignore08.get());
    temp.__ignore09.set(this.__ignore09.get());
    temp.description.set(this.description.get());
    return temp;
  }
  
  /**
   * Only the named settings are listed, not in file order; the ignored members are left out.
   */
  public void print() {
    System.out.println("description          "+this.description.get());
    System.out.println("bumpf                "+this.bumpf.get());
    System.out.println("bumpr                "+this.bumpr.get());
    System.out.println("reboundf             "+this.reboundf.get());
    System.out.println("reboundr             "+this.reboundr.get());
    System.out.println("springsf             "+this.springsf.get());
    System.out.println("springsr             "+this.springsr.get());
    System.out.println("antirollf            "+this.antirollf.get());
    System.out.println("antirollr            "+this.antirollr.get());
    System.out.println("brakebias            "+this.brakebias.get());
    System.out.println("camberf_unscaled     "+this.camberf_unscaled.get());
    System.out.println("camberr_unscaled     "+this.camberr_unscaled.get());
    System.out.println("toeinf_unscaled      "+this.toeinf_unscaled.get());
    System.out.println("toeinr_unscaled      "+this.toeinr_unscaled.get());
    System.out.println("wheellock_unscaled   "+this.wheellock_unscaled.get());
    System.out.println("heightf_unscaled     "+this.heightf_unscaled.get());
    System.out.println("heightr_unscaled     "+this.heightr_unscaled.get());
    System.out.println("finaldrive           "+this.finaldrive.get());
    System.out.println("gearI                "+this.gearI.get());
    System.out.println("gearII               "+this.gearII.get());
    System.out.println("gearIII              "+this.gearIII.get());
    System.out.println("gearIV               "+this.gearIV.get());
    System.out.println("gearV                "+this.gearV.get());
    System.out.println("gearVI               "+this.gearVI.get());
    System.out.println("spoilerf             "+this.spoilerf.get());
    System.out.println("spoilerr             "+this.spoilerr.get());
  }
    
  /**
   * Stays null until isValid() has run once.
   */
  String invalidReason;
    
  /** is Valid?
  * Currently, just a test for a set up having
  * gears defined sequentially.
  */
  public boolean isValid() {
      // Each ratio may be at most 0.02 below the next higher gear. For example, gearI 3.00 with
      // gearII 3.01 passes, because 3.00 < 2.99 is false. With gearII 3.03 it fails, because 3.00
      // < 3.01. Any comparison with NaN is false, so a NaN ratio never fails this test.
      if (this.gearI.get() < ( this.gearII.get() - 0.02 ) ||
          this.gearII.get() < ( this.gearIII.get() - 0.02 ) ||
          this.gearIII.get() < ( this.gearIV.get() - 0.02 ) ||
          this.gearIV.get() < ( this.gearV.get() - 0.02 ) ||
          this.gearV.get() < ( this.gearVI.get() - 0.02 ) ) {
          // Every call overwrites the reason, so it always describes the latest check.
          invalidReason = "Gears are not sequential.";
          return false;
      } else {
          invalidReason = "No reason.";
          return true;
      }
  }
    
  /**
   * Returns null if isValid() has never been called.
   */
  public String invalidReason() {
    return invalidReason;
  }
}
