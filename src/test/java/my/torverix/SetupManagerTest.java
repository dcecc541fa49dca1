/*
 * Works the main window's setup controls against a copied installation, with Castlegreen and the
 * GTS-R chosen before each test, and checks both the controls and the bytes of heaven.csu and
 * heaven.set. The current setup is the record at offset 0 of the .csu file. Slots 1 to 8 sit in
 * the .set file at 12 + (slot - 1) * 212, so slot 3 starts at 12 + 2 * 212 = 436. Several tests
 * read a record back at such an offset and compare it with the window's selectedSetup field.
 */
package my.torverix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Choosing, editing, applying, naming and copying setups, and the rules they rest on, on
 * Castlegreen (heaven.csu, heaven.set) with the GTS-R.
 */
public class SetupManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private TorveRixUI ui;
    private File setFile;
    private File csuFile;

    @Before
    public void openOnCastlegreen() throws Exception {
        // Removes any TorveRix.dat an earlier test left in the working folder.
        new File("TorveRix.dat").delete();
        File viper = Ui.copyStubs(tmp.newFolder("viper"));
        setFile = new File(viper, "Config/Setups/heaven.set");
        csuFile = new File(viper, "Config/Setups/heaven.csu");
        Ui.saveDat("", "", viper);
        ui = Ui.open();
        // The expected control values below depend on the GTS-R's ranges, so every test starts
        // from this car.
        Ui.select(ui, "jComboBoxTrack", "Castlegreen");
        Ui.select(ui, "jComboBoxCar", "viper - Viper GTS-R");
    }

    @After
    public void closeWindow() throws Exception {
        Ui.close(ui);
    }

    private String name() throws Exception {
        return ((JTextField) Ui.get(ui, "jTextFieldSetupName")).getText();
    }

    private boolean enabled(String control) throws Exception {
        return ((JComponent) Ui.get(ui, control)).isEnabled();
    }

    @Test
    public void choosingASetupFillsTheControlsScaledByTheCar() throws Exception {
        JList<?> list = Ui.get(ui, "jListSetupList");
        // Nine entries: the current setup at index 0, then slots 1 to 8, so a list index equals
        // the slot number it shows.
        assertEquals(9, list.getModel().getSize());
        assertEquals("<html><b>Current:</b> Castlegreen current</html>", list.getModel().getElementAt(0));
        assertEquals("<html><b>Slot 3:</b> Castlegreen 3</html>", list.getModel().getElementAt(3));
        Ui.selectSetup(ui, 3);
        assertEquals("Castlegreen 3", name());
        // Bump is shown as a percentage of the stored fraction; the next test writes 55 and reads
        // back 0.55.
        assertEquals(43, Ui.value(ui, "jSpinnerBumpFront"), 1e-4);
        // stored fractions 0.28 and 0.33 of the GTS-R's ranges 3.5 to 7.5 and 2.7 to 4.7
        assertEquals(4.62, Ui.value(ui, "jSpinnerRideHeightRear"), 1e-4);
        assertEquals(3.36, Ui.value(ui, "jSpinnerFinalDrive"), 1e-4);
        assertTrue(enabled("jSpinnerToeInRear"));

        // Changing the car refills the controls from the same stored fractions through the RT/10's
        // own ranges, which is why ride height and final drive now differ.
        Ui.select(ui, "jComboBoxCar", "rt10 - Viper RT/10");
        assertEquals(5.12, Ui.value(ui, "jSpinnerRideHeightRear"), 1e-4);
        assertEquals(3.33, Ui.value(ui, "jSpinnerFinalDrive"), 1e-4);
        // the RT/10's rear toe range is empty
        assertFalse(enabled("jSpinnerToeInRear"));
        assertTrue(enabled("jSpinnerToeInFront"));
        // an edit keeps the stored fraction where the car has no range
        Ui.set(ui, "jSpinnerBumpFront", 50);
        // Slot 3's record is read from heaven.set at offset 436 and must match the in-memory setup
        // with a delta of zero.
        assertEquals(Ui.record(setFile, 12 + 2 * 212).toeinr_unscaled.get(), ((Setup) Ui.get(ui, "selectedSetup")).toeinr_unscaled.get(), 0);
    }

    @Test
    public void editsAreAppliedToTheirSlotAndInvalidGearsWriteNothing() throws Exception {
        Ui.selectSetup(ui, 2);
        // Apply stays disabled right after a setup is chosen and turns on with the first edit.
        assertFalse(enabled("jButtonApplySetupChanges"));
        Ui.set(ui, "jSpinnerBumpFront", 55);
        assertTrue(enabled("jButtonApplySetupChanges"));
        // Front and rear brake bias move together: front 70 leaves rear at 30, and the record
        // stores 0.30.
        Ui.set(ui, "jSpinnerBrakeBiasFront", 70);
        assertEquals(30, Ui.value(ui, "jSpinnerBrakeBiasRear"), 1e-4);
        ((JTextField) Ui.get(ui, "jTextFieldSetupName")).setText("Castlegreen wet");
        Ui.click(ui, "jButtonApplySetupChanges");
        assertFalse(enabled("jButtonApplySetupChanges"));
        // Slot 2 starts at 12 + 212 = 224 in heaven.set.
        Setup slot2 = Ui.record(setFile, 12 + 212);
        assertEquals(0.55f, slot2.bumpf.get(), 1e-6);
        assertEquals(0.30f, slot2.brakebias.get(), 1e-6);
        assertEquals("Castlegreen wet", slot2.description.get());
        assertEquals("<html><b>Slot 2:</b> Castlegreen wet</html>", ((JList<?>) Ui.get(ui, "jListSetupList")).getModel().getElementAt(2));

        // The bytes are saved first so the test can prove that the refused apply leaves heaven.set
        // exactly as it was.
        byte[] before = Files.readAllBytes(setFile.toPath());
        // A gear IV of 1.5 breaks the order against this slot's stored ratios, as the expected
        // message shows.
        Ui.set(ui, "jSpinnerGearIV", 1.5);
        Ui.click(ui, "jButtonApplySetupChanges", Ui.click("OK"));
        assertEquals("Setup is not valid: Setup is not valid:\n\nGears are not sequential.", Ui.messages.get(0));
        assertArrayEquals(before, Files.readAllBytes(setFile.toPath()));

        // a write that fails is told
        Ui.set(ui, "jSpinnerGearIV", 1.0);
        // A folder with the same name as heaven.set makes the write fail.
        setFile.delete();
        setFile.mkdir();
        Ui.click(ui, "jButtonApplySetupChanges", Ui.click("OK"));
        assertTrue(Ui.messages.get(0).startsWith("Error writing setup changes: Error writing setup changes:"));
        // After the failed write, Apply stays enabled so the edits can still be applied.
        assertTrue(enabled("jButtonApplySetupChanges"));
    }

    @Test
    public void applyWritesOnlyTheChosenRecord() throws Exception {
        // Each pair gives a list index and the byte offset of its record: the current setup at 0
        // in heaven.csu, slot 1 at 12 and slot 8 at 12 + 7 * 212 = 1496 in heaven.set.
        int[][] slots = {{0, 0}, {1, 12}, {8, 12 + 7 * 212}};
        for (int[] slot : slots) {
            File file = slot[0] == 0 ? csuFile : setFile;
            byte[] before = Files.readAllBytes(file.toPath());
            Ui.selectSetup(ui, slot[0]);
            Ui.set(ui, "jSpinnerBumpFront", 77);
            Ui.click(ui, "jButtonApplySetupChanges");
            byte[] after = Files.readAllBytes(file.toPath());
            assertEquals(0.77f, Ui.record(file, slot[1]).bumpf.get(), 1e-6);
            // The record's 212 bytes are zeroed in both copies, so the comparison covers only the
            // rest of the file, which must not change.
            Arrays.fill(before, slot[1], slot[1] + 212, (byte) 0);
            Arrays.fill(after, slot[1], slot[1] + 212, (byte) 0);
            assertArrayEquals("bytes around slot " + slot[0], before, after);
        }
    }

    @Test
    public void controlsStoreBackTheValuesTheyShow() throws Exception {
        Ui.selectSetup(ui, 4);
        // Slot 4 is read at 12 + 3 * 212 = 648.
        Setup file = Ui.record(setFile, 12 + 3 * 212);
        // setupHasBeenModified runs with no control changed. Each pair below then requires
        // selectedSetup to hold the file's value within 1e-5, covering the scaled fields, final
        // drive, brake bias, rebound and top gear.
        Ui.call(ui, "setupHasBeenModified");
        Setup shown = Ui.get(ui, "selectedSetup");
        float[][] pairs = {
            {file.heightf_unscaled.get(), shown.heightf_unscaled.get()},
            {file.heightr_unscaled.get(), shown.heightr_unscaled.get()},
            {file.camberf_unscaled.get(), shown.camberf_unscaled.get()},
            {file.camberr_unscaled.get(), shown.camberr_unscaled.get()},
            {file.toeinf_unscaled.get(), shown.toeinf_unscaled.get()},
            {file.toeinr_unscaled.get(), shown.toeinr_unscaled.get()},
            {file.wheellock_unscaled.get(), shown.wheellock_unscaled.get()},
            {file.finaldrive.get(), shown.finaldrive.get()},
            {file.brakebias.get(), shown.brakebias.get()},
            {file.reboundr.get(), shown.reboundr.get()},
            {file.gearVI.get(), shown.gearVI.get()}};
        for (int i = 0; i < pairs.length; i++) assertEquals("value " + i, pairs[i][0], pairs[i][1], 1e-5);
    }

    @Test
    public void setupNameOver63CharactersIsRefused() throws Exception {
        Ui.selectSetup(ui, 1);
        JTextField field = Ui.get(ui, "jTextFieldSetupName");
        JSpinner other = Ui.get(ui, "jSpinnerBumpFront");
        // The results go into an array because a lambda may only capture effectively final locals,
        // not assign to them.
        boolean[] yields = new boolean[2];
        char[] name = new char[64];
        Arrays.fill(name, 'x');
        // The field's input verifier is asked directly whether focus may move to another control:
        // 63 characters pass, while 64 are refused and a message explains the limit.
        Ui.run(() -> {
            field.setText(new String(name, 0, 63));
            yields[0] = field.getInputVerifier().shouldYieldFocus(field, other);
        });
        Ui.run(() -> {
            field.setText(new String(name));
            yields[1] = field.getInputVerifier().shouldYieldFocus(field, other);
        }, Ui.click("OK"));
        assertTrue(yields[0]);
        assertFalse(yields[1]);
        assertTrue(Ui.messages.get(0).startsWith("Setup description too long: You can only enter up to 63 characters"));
    }

    @Test
    public void copiedSetupIsPastedIntoAnotherSlot() throws Exception {
        Ui.selectSetup(ui, 1);
        // Copying slot 1 and pasting it into slot 2 changes the controls, name included, and
        // enables Apply. After Apply, slot 2's record at 12 + 212 matches slot 1's at 12.
        Ui.click(ui, "jButtonCopySetup");
        Ui.selectSetup(ui, 2);
        assertEquals("Castlegreen 2", name());
        Ui.click(ui, "jButtonPasteSetup");
        assertEquals("Castlegreen 1", name());
        assertEquals(41, Ui.value(ui, "jSpinnerBumpFront"), 1e-4);
        assertTrue(enabled("jButtonApplySetupChanges"));
        Ui.click(ui, "jButtonApplySetupChanges");
        Setup slot1 = Ui.record(setFile, 12), slot2 = Ui.record(setFile, 12 + 212);
        assertEquals("Castlegreen 1", slot2.description.get());
        assertEquals(slot1.bumpf.get(), slot2.bumpf.get(), 1e-6);
        assertEquals(slot1.heightr_unscaled.get(), slot2.heightr_unscaled.get(), 1e-6);
    }

    @Test
    public void aTypedNameIsKeptWholeWhenTheControlsAreFilledAgain() throws Exception {
        Ui.selectSetup(ui, 0);
        JTextField field = Ui.get(ui, "jTextFieldSetupName");
        // The whole name is selected first so that the typed text replaces it.
        Ui.run(field::selectAll);
        Ui.typeInto(ui, "jTextFieldSetupName", "Car test");
        // Changing the car refills the controls, but the name just typed is kept.
        Ui.select(ui, "jComboBoxCar", "rt10 - Viper RT/10");
        assertEquals("Car test", name());
        Ui.typeInto(ui, "jTextFieldSetupName", " wet");
        // The switch to slot 2 is turned down, so index 0 stays chosen and keeps the typed name,
        // which Apply then writes to heaven.csu at offset 0.
        Ui.selectSetup(ui, 2, Ui.click("No"));
        assertEquals(0, ((JList<?>) Ui.get(ui, "jListSetupList")).getSelectedIndex());
        assertEquals("Car test wet", name());
        Ui.click(ui, "jButtonApplySetupChanges");
        assertEquals("Car test wet", Ui.record(csuFile, 0).description.get());
    }

    @Test
    public void unappliedEditsAreKeptUnlessTheUserLetsThemGo() throws Exception {
        Ui.selectSetup(ui, 1);
        Ui.set(ui, "jSpinnerBumpFront", 66);
        JList<?> list = Ui.get(ui, "jListSetupList");
        JComboBox<?> track = Ui.get(ui, "jComboBoxTrack");

        // Each refused change leaves the state as it was: slot 1 stays chosen and the track stays
        // on Castlegreen.
        Ui.selectSetup(ui, 2, Ui.click("No"));
        assertEquals(1, list.getSelectedIndex());
        Ui.select(ui, "jComboBoxTrack", "Dayton", Ui.click("No"));
        assertEquals("Castlegreen", track.getSelectedItem());
        Ui.trapExit();
        JButton exit = Ui.get(ui, "jButtonExit");
        // When the user refuses, neither Exit nor the window's close event ends the program; the
        // edited value and the selection remain, and the window is still shown.
        assertNull(Ui.attempt(exit::doClick, Ui.click("No")));
        assertTrue(Ui.messages.get(0).endsWith("changes have not been applied, continue without saving?"));
        assertEquals(66, Ui.value(ui, "jSpinnerBumpFront"), 1e-4);
        assertEquals(1, list.getSelectedIndex());
        assertNull(Ui.attempt(() -> ui.dispatchEvent(new WindowEvent(ui, WindowEvent.WINDOW_CLOSING)), Ui.click("No")));
        assertTrue(ui.isShowing());

        // When the user agrees, the track change goes ahead, the edit is dropped, and Dayton's own
        // setups fill the list.
        Ui.select(ui, "jComboBoxTrack", "Dayton", Ui.click("Yes"));
        assertEquals("<html><b>Current:</b> Dayton backup current</html>", list.getModel().getElementAt(0));
        assertEquals("Dayton backup 1", name());
    }
}
