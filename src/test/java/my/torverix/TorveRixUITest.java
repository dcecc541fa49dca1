/*
 * Opens the main window against installations copied into a temporary folder and checks what the
 * user sees and what lands in TorveRix.dat in the working folder. Each test deletes that file
 * first and closes the window afterwards, so tests share state only through files they write
 * themselves. Installations added or removed through the window, the command-line options and the
 * LapMan location are read back with ViperInstallations.loadFromDat and compared with what was
 * entered. Launch tests expect the started program's name, its bracketed arguments and its working
 * folder.
 */
package my.torverix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** What a user does through the window, in the tests' working folder. */
public class TorveRixUITest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private TorveRixUI ui;

    @Before
    public void freshWorkingFolder() {
        new File("TorveRix.dat").delete();
    }

    @After
    public void closeWindow() throws Exception {
        Ui.close(ui);
    }

    /**
     * Returns the installation folder so a test can check or change its files.
     */
    private File openOnStubs(String options, String lapMan) throws Exception {
        File viper = Ui.copyStubs(tmp.newFolder("viper"));
        Ui.saveDat(options, lapMan, viper);
        ui = Ui.open();
        return viper;
    }

    private static HashSet<String> set(String... items) {
        return new HashSet<>(Arrays.asList(items));
    }

    @Test
    public void startShowsTheWindowWithTheSavedData() throws Exception {
        // A data file with no installations is saved first, so the window opens with an empty
        // installation list.
        new ViperInstallations().saveToDat();
        ui = Ui.open();
        assertTrue(ui.isShowing());
        assertEquals("TorveRix 0.5", ui.getTitle());
        assertEquals(0, Ui.items(ui, "jComboBoxViperInstDesc").size());
    }

    @Test
    public void withoutDataFileYesGoesOnAndNoExits() throws Exception {
        // Without a data file the window asks whether to go on. Yes opens it empty, while No given
        // to a second window ends the program with status 0.
        ui = Ui.open(Ui.click("Yes"));
        assertTrue(Ui.messages.get(0).contains("Data file \"TorveRix.dat\" not located, continue?"));
        assertTrue(ui.isShowing());
        assertEquals(0, Ui.items(ui, "jComboBoxViperInstDesc").size());

        Ui.trapExit();
        Throwable t = Ui.attempt(TorveRixUI::new, Ui.click("No"));
        assertEquals("exit 0", t.getMessage());
    }

    @Test
    public void dataFileOfAnOlderFormatWarnsAndStartsEmpty() throws Exception {
        Ui.saveDat("", "", Ui.copyStubs(tmp.newFolder("viper")));
        byte[] dat = Files.readAllBytes(new File("TorveRix.dat").toPath());
        String name = "my.torverix.ViperInstallation";
        // the class's serialVersionUID follows its name in the stream
        dat[new String(dat, "ISO-8859-1").indexOf(name) + name.length()] ^= 1;
        Files.write(new File("TorveRix.dat").toPath(), dat);
        ui = Ui.open(Ui.click("OK"));
        assertTrue(Ui.messages.get(0).startsWith("Old version of TorveRix.dat: Old version of TorveRix.dat found"));
        assertEquals(0, Ui.items(ui, "jComboBoxViperInstDesc").size());
    }

    @Test
    public void addReadsTheInstallationAndSavesTheProfile() throws Exception {
        File viper = Ui.copyStubs(tmp.newFolder("viper"));
        ui = Ui.open(Ui.click("Yes"));
        // Add first opens a chooser titled for the game's executable, then asks for a description;
        // the installation folder is the executable's parent.
        Ui.click(ui, "jButtonAdd", Ui.choose(new File(viper, "Viper Racing.exe")), Ui.type("Stand-in"));
        assertEquals("Select Viper Racing Executable", Ui.messages.get(0));
        assertEquals(Arrays.asList("Stand-in"), Ui.items(ui, "jComboBoxViperInstDesc"));
        assertEquals(viper.getPath(), ((JTextField) Ui.get(ui, "jTextFieldViperInstLoc")).getText());
        assertEquals(set("viper - Viper GTS-R", "rt10 - Viper RT/10"), new HashSet<>(Ui.items(ui, "jComboBoxCar")));
        assertEquals(set("Ridge Valley (replacing Dayton)", "Dayton", "Castlegreen"), new HashSet<>(Ui.items(ui, "jComboBoxTrack")));
        ViperInstallations saved = new ViperInstallations();
        saved.loadFromDat();
        // The new profile is already in TorveRix.dat, keyed by its description.
        assertEquals(viper.getPath(), ((ViperInstallation) saved.installationList.get("Stand-in")).location);
    }

    @Test
    public void emptyOrCancelledDescriptionAddsNothing() throws Exception {
        File exe = new File(Ui.copyStubs(tmp.newFolder("viper")), "Viper Racing.exe");
        ui = Ui.open(Ui.click("Yes"));
        // An empty description and a cancelled prompt both end in the same error message; no
        // installation is added and no data file is written.
        Ui.click(ui, "jButtonAdd", Ui.choose(exe), Ui.type(""), Ui.click("OK"));
        assertTrue(Ui.messages.get(2).endsWith("Invalid description entered."));
        Ui.click(ui, "jButtonAdd", Ui.choose(exe), Ui.click("Cancel"), Ui.click("OK"));
        assertTrue(Ui.messages.get(2).endsWith("Invalid description entered."));
        assertEquals(0, Ui.items(ui, "jComboBoxViperInstDesc").size());
        assertFalse(new File("TorveRix.dat").exists());
    }

    @Test
    public void choosingAnInstallationEnablesTheButtonsWhoseExecutablesExist() throws Exception {
        File full = Ui.copyStubs(tmp.newFolder("full"));
        File part = Ui.copyStubs(tmp.newFolder("part"));
        // The second copy lacks CarMan, OptMan and the RT/10's car file, so only the GTS-R is
        // listed and two launch buttons are disabled, each with a tooltip naming the missing path.
        new File(part, "Data/CarMan.exe").delete();
        new File(part, "Config/OptMan.exe").delete();
        new File(part, "Data/rt10.cat").delete();
        Ui.saveDat("", "", full, part);
        ui = Ui.open();
        String[] buttons = {"jButtonLaunchVR", "jButtonLaunchAICarMan", "jButtonLaunchCarMan", "jButtonLaunchLapMan", "jButtonLaunchOptMan", "jButtonLaunchTrackMan"};
        Ui.select(ui, "jComboBoxViperInstDesc", "full");
        assertEquals(full.getPath(), ((JTextField) Ui.get(ui, "jTextFieldViperInstLoc")).getText());
        for (String b : buttons) assertTrue(b, ((JButton) Ui.get(ui, b)).isEnabled());
        assertEquals(2, Ui.items(ui, "jComboBoxCar").size());

        Ui.select(ui, "jComboBoxViperInstDesc", "part");
        assertEquals(part.getPath(), ((JTextField) Ui.get(ui, "jTextFieldViperInstLoc")).getText());
        for (String b : buttons) {
            JButton button = Ui.get(ui, b);
            // Only CarMan and OptMan are missing; AICarMan also ends in CarMan, hence the
            // exclusion.
            boolean missing = b.endsWith("CarMan") && !b.endsWith("AICarMan") || b.endsWith("OptMan");
            assertEquals(b, !missing, button.isEnabled());
        }
        assertEquals(part + "/Data/CarMan.exe is missing", ((JButton) Ui.get(ui, "jButtonLaunchCarMan")).getToolTipText());
        assertEquals(part + "/Config/OptMan.exe is missing", ((JButton) Ui.get(ui, "jButtonLaunchOptMan")).getToolTipText());
        assertEquals(Arrays.asList("viper - Viper GTS-R"), Ui.items(ui, "jComboBoxCar"));
    }

    @Test
    public void launchStartsTheGameWithEachOptionAsAnArgument() throws Exception {
        // The two spaces between the options still yield exactly two arguments, and the game runs
        // in the process's working folder, not the installation.
        File viper = openOnStubs("-nocanary  -window", "");
        Ui.click(ui, "jButtonLaunchVR");
        Ui.waitForLog(viper, "Viper Racing.exe [-nocanary] [-window] in " + new File("").getAbsolutePath());
    }

    @Test
    public void eachToolStartsInItsWorkingFolder() throws Exception {
        File viper = Ui.copyStubs(tmp.newFolder("viper"));
        // LapMan is moved to Config and saved there, yet the expected log still shows Data as its
        // working folder, as for CarMan, TrackMan and AICarMan; only OptMan runs in Config.
        File lapMan = new File(viper, "Config/LapMan.exe");
        Files.move(new File(viper, "Data/LapMan.exe").toPath(), lapMan.toPath());
        Ui.saveDat("", lapMan.getPath(), viper);
        ui = Ui.open();
        for (String tool : new String[] {"CarMan", "TrackMan", "LapMan", "OptMan", "AICarMan"}) {
            Ui.click(ui, "jButtonLaunch" + tool);
            Ui.waitForLog(viper, tool + ".exe in " + viper + (tool.equals("OptMan") ? "/Config" : "/Data"));
        }
    }

    @Test
    public void exploreOpensTheInstallationFolder() throws Exception {
        File viper = openOnStubs("", "");
        Ui.click(ui, "jButtonExplore");
        // Explorer receives the installation folder as its only argument.
        Ui.waitForLog(viper, "explorer.exe [" + viper + "]");
    }

    @Test
    public void carsShowTheirFiguresAndRefreshRereadsTheDataFolder() throws Exception {
        File viper = openOnStubs("", "");
        Ui.select(ui, "jComboBoxCar", "rt10 - Viper RT/10");
        // Both labels are built from the car file's engine figures: power and torque, each with
        // its rpm.
        assertEquals("400 HP @ 4600 rpm", ((JLabel) Ui.get(ui, "jLabelMaxHPValue")).getText());
        assertEquals("450 lb. ft. @ 3600 rpm", ((JLabel) Ui.get(ui, "jLabelMaxTorqueValue")).getText());

        // A copy of rt10.cat under a .car name appears after Refresh as a third car, named by its
        // base name acr and carrying the RT/10's description.
        Files.copy(new File(viper, "Data/rt10.cat").toPath(), new File(viper, "Data/acr.car").toPath());
        Ui.click(ui, "jButtonRefreshCarList");
        assertEquals(set("viper - Viper GTS-R", "rt10 - Viper RT/10", "acr - Viper RT/10"), new HashSet<>(Ui.items(ui, "jComboBoxCar")));
    }

    @Test
    public void carRenamedBetweenCarAndCatIsStillFound() throws Exception {
        File viper = openOnStubs("", "");
        Ui.close(ui);
        // The extensions are swapped and one name is put in capitals while the window is closed;
        // both cars are still found and read, with the capitalised one listed as rt10.
        new File(viper, "Data/viper.car").renameTo(new File(viper, "Data/viper.cat"));
        new File(viper, "Data/rt10.cat").renameTo(new File(viper, "Data/RT10.CAR"));
        ui = Ui.open();
        Ui.select(ui, "jComboBoxCar", "viper - Viper GTS-R");
        assertEquals("650 HP @ 6000 rpm", ((JLabel) Ui.get(ui, "jLabelMaxHPValue")).getText());
        Ui.select(ui, "jComboBoxCar", "rt10 - Viper RT/10");
        assertEquals("400 HP @ 4600 rpm", ((JLabel) Ui.get(ui, "jLabelMaxHPValue")).getText());
    }

    @Test
    public void tracksShowTheirNamesAndReplacementsUseTheReplacedSetups() throws Exception {
        File viper = openOnStubs("", "");
        assertEquals(set("Ridge Valley (replacing Dayton)", "Dayton", "Castlegreen"), new HashSet<>(Ui.items(ui, "jComboBoxTrack")));
        JList<?> setups = Ui.get(ui, "jListSetupList");
        // The replacement track shows Dayton's current and slot setups, while Dayton itself lists
        // its backup ones.
        Ui.select(ui, "jComboBoxTrack", "Ridge Valley (replacing Dayton)");
        assertEquals("<html><b>Current:</b> Dayton current</html>", setups.getModel().getElementAt(0));
        assertEquals("<html><b>Slot 8:</b> Dayton 8</html>", setups.getModel().getElementAt(8));
        Ui.select(ui, "jComboBoxTrack", "Dayton");
        assertEquals("<html><b>Current:</b> Dayton backup current</html>", setups.getModel().getElementAt(0));

        // Castlegreen's track file is deleted and the Data folder's timestamp is pushed 10 seconds
        // ahead, so the next track selection notices the change, warns, and rebuilds the list
        // without Castlegreen.
        new File(viper, "Data/heaven.tra").delete();
        new File(viper, "Data").setLastModified(System.currentTimeMillis() + 10000);
        Ui.select(ui, "jComboBoxTrack", "Castlegreen", Ui.click("OK"));
        assertTrue(Ui.messages.get(0).endsWith("Data directory change detected, refreshing track list."));
        assertEquals(set("Ridge Valley (replacing Dayton)", "Dayton"), new HashSet<>(Ui.items(ui, "jComboBoxTrack")));
    }

    @Test
    public void removeAsksFirstAndLeavesTheGameFiles() throws Exception {
        File one = Ui.copyStubs(tmp.newFolder("one"));
        File two = Ui.copyStubs(tmp.newFolder("two"));
        Ui.saveDat("", "", one, two);
        ui = Ui.open();
        Ui.select(ui, "jComboBoxViperInstDesc", "one");
        // The confirmation names the installation in quotes, and No keeps both installations.
        Ui.click(ui, "jButtonRemove", Ui.click("No"));
        assertTrue(Ui.messages.get(0).contains("'one'"));
        assertEquals(set("one", "two"), new HashSet<>(Ui.items(ui, "jComboBoxViperInstDesc")));
        Ui.click(ui, "jButtonRemove", Ui.click("Yes"));
        assertEquals(Arrays.asList("two"), Ui.items(ui, "jComboBoxViperInstDesc"));
        // Remove drops only the profile; the installation's game and car files stay on disk.
        assertTrue(new File(one, "Viper Racing.exe").exists() && new File(one, "Data/viper.car").exists());
        ViperInstallations saved = new ViperInstallations();
        saved.loadFromDat();
        assertEquals(set("two"), saved.installationList.keySet());
    }

    @Test
    public void savedStateComesBackAtTheNextStart() throws Exception {
        File viper = openOnStubs("", "");
        // The options saved here come back after the window is closed and opened again, along with
        // the installation and its location.
        Ui.typeInto(ui, "jTextFieldCommandLineOptions", "-window");
        Ui.typeInto(ui, "jTextFieldLapManLocation", "/opt/LapMan.exe");
        Ui.click(ui, "jButtonSaveOptions");
        Ui.close(ui);
        ui = Ui.open();
        assertEquals(Arrays.asList("viper"), Ui.items(ui, "jComboBoxViperInstDesc"));
        assertEquals(viper.getPath(), ((JTextField) Ui.get(ui, "jTextFieldViperInstLoc")).getText());
        assertEquals("-window", ((JTextField) Ui.get(ui, "jTextFieldCommandLineOptions")).getText());
        assertEquals("/opt/LapMan.exe", ((JTextField) Ui.get(ui, "jTextFieldLapManLocation")).getText());

        // an installation moved away since it was saved still opens, with no tracks or setups
        Ui.close(ui);
        File gone = Ui.copyStubs(tmp.newFolder("gone"));
        Ui.saveDat("", "", viper, gone);
        Files.move(gone.toPath(), new File(tmp.getRoot(), "moved").toPath());
        ui = Ui.open();
        Ui.select(ui, "jComboBoxViperInstDesc", "viper");
        Ui.select(ui, "jComboBoxViperInstDesc", "gone");
        // The missing installation also shows zero engine figures, and Refresh leaves its car list
        // empty.
        assertEquals(0, Ui.items(ui, "jComboBoxTrack").size());
        assertEquals(0, ((JList<?>) Ui.get(ui, "jListSetupList")).getModel().getSize());
        assertEquals("0 HP @ 0 rpm", ((JLabel) Ui.get(ui, "jLabelMaxHPValue")).getText());
        Ui.click(ui, "jButtonRefreshCarList");
        assertEquals(0, Ui.items(ui, "jComboBoxCar").size());
    }

    @Test
    public void optionsAreWrittenBySaveOptions() throws Exception {
        File viper = openOnStubs("", "");
        JButton save = Ui.get(ui, "jButtonSaveOptions");
        // Save Options is disabled until a field is edited and goes back to disabled once saved.
        assertFalse(save.isEnabled());
        Ui.typeInto(ui, "jTextFieldCommandLineOptions", "-nocanary");
        assertTrue(save.isEnabled());
        File lapMan = new File(viper, "Data/LapMan.exe");
        // Browse opens a chooser titled for LapMan, and the chosen path is what Save Options
        // writes as the LapMan location.
        Ui.click(ui, "jButtonBrowseForLapMan", Ui.choose(lapMan));
        assertEquals("Select LapMan Executable", Ui.messages.get(0));
        Ui.click(ui, "jButtonSaveOptions");
        assertFalse(save.isEnabled());
        ViperInstallations saved = new ViperInstallations();
        saved.loadFromDat();
        assertEquals("-nocanary", saved.commandLineOptions);
        assertEquals(lapMan.getPath(), saved.lapManLocation);
    }

    @Test
    public void aboutShowsTheAboutBox() throws Exception {
        openOnStubs("", "");
        Ui.click(ui, "jButtonAbout", Ui.click("OK"));
        assertTrue(Ui.messages.get(0).startsWith("About TorveRix 0.5: TorveRix 0.5"));
    }

    @Test
    public void exitSavesTheDataFileFirst() throws Exception {
        openOnStubs("", "");
        // The data file is deleted after opening, so finding it again proves Exit writes it before
        // the program ends with status 0.
        new File("TorveRix.dat").delete();
        Ui.trapExit();
        JButton exit = Ui.get(ui, "jButtonExit");
        assertEquals("exit 0", Ui.attempt(exit::doClick).getMessage());
        ViperInstallations saved = new ViperInstallations();
        saved.loadFromDat();
        assertEquals(set("viper"), saved.installationList.keySet());

        // the window's close button is the same Exit
        new File("TorveRix.dat").delete();
        assertEquals("exit 0", Ui.attempt(() -> ui.dispatchEvent(new WindowEvent(ui, WindowEvent.WINDOW_CLOSING))).getMessage());
        // After a second deletion, the close event writes the file again.
        assertTrue(new File("TorveRix.dat").exists());
    }
}
