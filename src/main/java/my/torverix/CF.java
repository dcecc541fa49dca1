/*
 * Maps a fixed binary record of car figures onto named fields that can be read straight from a
 * stream. javolution Struct lays the members out back to back in declaration order. Each Float32
 * and Signed32 takes four bytes, and each array takes four bytes per element, so every field sits
 * at a fixed byte offset. Car.readCarInfo calls read on a fresh instance positioned at the start
 * of the FRAC resource. Car's getters read power_max, power_rpm, torque_max and torque_rpm from
 * it.
 */
package my.torverix;

import java.nio.ByteOrder;

import javolution.io.Struct;

/**
 * The order and count of the members is the file layout itself, so inserting, removing or
 * reordering one shifts every later field. Since every member is four bytes wide, no alignment
 * gaps appear and the record totals 552 bytes.
 */
class CF extends Struct {
    final Float32 mass = new Float32();
    final Float32 mx = new Float32();
    final Float32 my = new Float32();
    final Float32 mz = new Float32();
    final Float32 width = new Float32();
    final Float32 height = new Float32();
    final Float32 ftrack = new Float32();
    final Float32 rtrack = new Float32();
    final Float32 fground_clearance1 = new Float32();
    final Float32 fground_clearance2 = new Float32();
    final Float32 rground_clearance1 = new Float32();
    final Float32 rground_clearance2 = new Float32();
    final Float32 wheelbase = new Float32();
    final Float32 weight_distribution = new Float32();
    final Float32 power_max = new Float32();
    final Float32 power_rpm = new Float32();
    final Float32 torque_max = new Float32();
    final Float32 torque_rpm = new Float32();
    final Float32 idle_speed = new Float32();
    final Float32 redline = new Float32();
    final Float32 engine_inertia = new Float32();
    final Float32 engine_drag = new Float32();
    final Float32 fuel_consumption = new Float32();
    final Float32 fuel_capacity = new Float32();
    /**
     * Twenty-six floats (104 bytes) are skipped here. fuel_capacity ends at byte 96, so
     * rear_end_ratio1 starts at byte 200.
     */
    final Float32[] ignore1 = array(new Float32[26]);
    final Float32 rear_end_ratio1 = new Float32();
    final Float32 rear_end_ratio2 = new Float32();
    final Float32 torque_balance = new Float32();
    final Float32 fdiff_stiff = new Float32();
    final Float32 rdiff_stiff = new Float32();
    final Float32 cdiff_stiff = new Float32();
    final Float32 trans_inertia = new Float32();
    final Float32 trans_drag = new Float32();
    /**
     * Eight skipped floats (32 bytes) after trans_drag, which ends at 232, put num_gears at byte
     * 264.
     */
    final Float32[] ignore2 = array(new Float32[8]);
    /**
     * This is the only integer in the record and is read as a signed 32-bit value. Every other
     * named field is a float.
     */
    final Signed32 num_gears = new Signed32();
    /**
     * Two parallel groups of twelve front/rear settings follow, suffixed 1 and then 2. A field
     * from the second group sits 48 bytes after its partner in the first.
     */
    final Float32 fsprings1 = new Float32();
    final Float32 rsprings1 = new Float32();
    final Float32 fbump1 = new Float32();
    final Float32 rbump1 = new Float32();
    final Float32 frebound1 = new Float32();
    final Float32 rrebound1 = new Float32();
    final Float32 fsway1 = new Float32();
    final Float32 rsway1 = new Float32();
    final Float32 fcamber1 = new Float32();
    final Float32 rcamber1 = new Float32();
    final Float32 ftoe1 = new Float32();
    final Float32 rtoe1 = new Float32();
    final Float32 fsprings2 = new Float32();
    final Float32 rsprings2 = new Float32();
    final Float32 fbump2 = new Float32();
    final Float32 rbump2 = new Float32();
    final Float32 frebound2 = new Float32();
    final Float32 rrebound2 = new Float32();
    final Float32 fsway2 = new Float32();
    final Float32 rsway2 = new Float32();
    final Float32 fcamber2 = new Float32();
    final Float32 rcamber2 = new Float32();
    final Float32 ftoe2 = new Float32();
    final Float32 rtoe2 = new Float32();
    final Float32 caster = new Float32();
    final Float32 anti_dive = new Float32();
    final Float32 anti_squat = new Float32();
    final Float32 fbump_camber = new Float32();
    final Float32 rbump_camber = new Float32();
    final Float32 fbump_toe = new Float32();
    final Float32 rbump_toe = new Float32();
    /**
     * Four skipped floats (16 bytes) separate rbump_toe from cm_height.
     */
    final Float32[] ignore3 = array(new Float32[4]);
    final Float32 cm_height = new Float32();
    final Float32 wheel_lock = new Float32();
    final Float32 ftire_width = new Float32();
    final Float32 ftire_aspect = new Float32();
    final Float32 ftire_diameter = new Float32();
    final Float32 rtire_width = new Float32();
    final Float32 rtire_aspect = new Float32();
    final Float32 rtire_diameter = new Float32();
    /**
     * Four floats are skipped under this name. Per-tire fields end at byte 440, so fbrake1 starts
     * at 456.
     */
    final Float32[] ignore0000803F = array(new Float32[4]);
    final Float32 fbrake1 = new Float32();
    final Float32 rbrake1 = new Float32();
    final Float32 fbrake2 = new Float32();
    final Float32 rbrake2 = new Float32();
    final Float32 rolling_resistance = new Float32();
    /**
     * A single skipped float keeps frontal_area one slot after rolling_resistance.
     */
    final Float32 ignore4 = new Float32();
    final Float32 frontal_area = new Float32();
    final Float32 cp_height = new Float32();
    final Float32 cp_long = new Float32();
    final Float32 drag_coefficient = new Float32();
    final Float32 lat_drag = new Float32();
    final Float32 vert_drag = new Float32();
    final Float32 front_lift = new Float32();
    final Float32 rear_lift = new Float32();
    final Float32 fspoiler1 = new Float32();
    final Float32 rspoiler1 = new Float32();
    final Float32 fspoiler2 = new Float32();
    final Float32 rspoiler2 = new Float32();
    final Float32 fspoiler_drag = new Float32();
    final Float32 rspoiler_drag = new Float32();
    /**
     * This trailing gap completes the 552 bytes that cf.read consumes from the stream.
     */
    final Float32[] ignore5 = array(new Float32[4]);
    /**
     * Multi-byte fields decode in the running platform's byte order rather than in a fixed one,
     * and the resource structs share this choice.
     */
    @Override
    public ByteOrder byteOrder() {
        return ByteOrder.nativeOrder();
    }

}
