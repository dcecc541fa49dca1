package my.torverix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

/**
 * The test's own .set images use native byte order, a 12-byte header and 212-byte slots, and one
 * slot is read through Setup.read after skipping to it.
 */
public class SetupTest {
    /** A .set image: the 12-byte header, then slots of 212 bytes. */
    static ByteBuffer setImage(int slots) {
        return ByteBuffer.allocate(12 + slots * 212).order(ByteOrder.nativeOrder());
    }

    /** Puts a record's final drive (byte 0), first two gears (bytes 80, 84) and name (byte 148). */
    static void putSlot(ByteBuffer b, int slot, float finalDrive, float gearI, float gearII, String name) {
        // Slots are numbered from 1, so slot 2 begins at 12 + 212 = 224.
        int at = 12 + (slot - 1) * 212;
        b.putFloat(at, finalDrive).putFloat(at + 80, gearI).putFloat(at + 84, gearII);
        byte[] bytes = name.getBytes();
        for (int i = 0; i < bytes.length; i++) b.put(at + 148 + i, bytes[i]);
    }

    static Setup readSlot(byte[] image, int slot) throws Exception {
        InputStream in = new ByteArrayInputStream(image);
        Setup s = new Setup();
        // Skips the header and the slots before this one, using size(), which the first test pins
        // at 212.
        in.skip(12 + (slot - 1) * s.size());
        s.read(in);
        return s;
    }

    @Test
    public void readsSlotValuesAndName() throws Exception {
        ByteBuffer b = setImage(3);
        // Slot 1 holds different values, so reading at the wrong offset would fail the checks.
        putSlot(b, 1, 0.1f, 9, 9, "first");
        putSlot(b, 2, 0.4f, 2.5f, 1.8f, "Dayton wet");
        Setup s = readSlot(b.array(), 2);
        assertEquals(212, s.size());
        assertEquals(0.4f, s.finaldrive.get(), 0);
        assertEquals(2.5f, s.gearI.get(), 0);
        assertEquals(1.8f, s.gearII.get(), 0);
        assertEquals("Dayton wet", s.description.get());
    }

    /**
     * A rise of 0.01 from first to second gear is accepted and a rise of 0.03 is refused, with
     * invalidReason giving the text.
     */
    @Test
    public void isValidWantsSequentialGearsWithin002() {
        Setup s = new Setup();
        gears(s, new float[] {2.6f, 1.8f, 1.3f, 1.0f, 0.8f, 0.6f});
        assertTrue(s.isValid());
        gears(s, new float[] {3.00f, 3.01f, 1.3f, 1.0f, 0.8f, 0.6f});
        assertTrue(s.isValid());
        gears(s, new float[] {3.00f, 3.03f, 1.3f, 1.0f, 0.8f, 0.6f});
        assertFalse(s.isValid());
        assertEquals("Gears are not sequential.", s.invalidReason());
    }

    static void gears(Setup s, float[] g) {
        s.gearI.set(g[0]);
        s.gearII.set(g[1]);
        s.gearIII.set(g[2]);
        s.gearIV.set(g[3]);
        s.gearV.set(g[4]);
        s.gearVI.set(g[5]);
    }
}
