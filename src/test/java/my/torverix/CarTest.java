package my.torverix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CarTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes a car file as Car reads it: the header, one TOC entry a resource, then each resource
     * behind its 8-byte separator. A filler resource comes first, then the FRAC resource holding
     * cf, then, when description is not null, a 930-byte BATS resource holding it at byte 0x6d.
     */
    static void writeCar(File file, CF cf, String description) throws IOException {
        ByteArrayOutputStream frac = new ByteArrayOutputStream();
        cf.write(frac);
        byte[][] data = {new byte[20], frac.toByteArray(), new byte[930]};
        String[] types = {"TEXT", "FRAC", "BATS"};
        int count = description == null ? 2 : 3;
        if (description != null) {
            byte[] name = description.getBytes("UTF-8");
            System.arraycopy(name, 0, data[2], 0x6d, name.length);
        }
        int total = 16 + 36 * count;
        for (int i = 0; i < count; i++) total += 8 + data[i].length;
        ByteBuffer b = ByteBuffer.allocate(total).order(ByteOrder.nativeOrder());
        b.put("RSRC".getBytes()).putInt(count).putInt(count).putInt(0);
        for (int i = 0; i < count; i++) {
            b.put(new byte[16]).put(types[i].getBytes()).putInt(1).putInt(data[i].length).putInt(0).putInt(0);
        }
        for (int i = 0; i < count; i++) {
            b.putInt(0).put("MGI ".getBytes()).put(data[i]);
        }
        FileOutputStream out = new FileOutputStream(file);
        out.write(b.array());
        out.close();
    }

    static CF engine(float hp, float hpRpm, float torque, float torqueRpm) {
        CF cf = new CF();
        cf.power_max.set(hp);
        cf.power_rpm.set(hpRpm);
        cf.torque_max.set(torque);
        cf.torque_rpm.set(torqueRpm);
        return cf;
    }

    @Test
    public void readsDescriptionAndEngineFigures() throws Exception {
        File file = tmp.newFile("gts.car");
        writeCar(file, engine(450, 5200, 490, 3700), "  Viper GTS");
        Car car = new Car(file);
        assertEquals("Viper GTS", car.getDescription());
        assertEquals("gts", car.getBaseName());
        assertEquals(450, car.getMaxHP(), 0);
        assertEquals(5200, car.getMaxHPRPM(), 0);
        assertEquals(490, car.getMaxTorque(), 0);
        assertEquals(3700, car.getMaxTorqueRPM(), 0);
        // the file is closed once read
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertFalse(file.getCanonicalPath().equals(fd.getCanonicalPath()));
        }
    }

    @Test
    public void carWithoutTabHasEmptyDescription() throws Exception {
        File file = tmp.newFile("bare.cat");
        writeCar(file, engine(300, 5000, 320, 4000), null);
        Car car = new Car(file);
        assertEquals("", car.getDescription());
        assertEquals(300, car.getMaxHP(), 0);

        // a file with no resources has no engine figures
        Files.write(file.toPath(), new byte[16]);
        assertEquals(0, new Car(file).getMaxHP(), 0);
    }
}
