package my.torverix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JComboBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The jobs, through the window, in the tests' working folder. */
public class TorveRixUITest {
    private TorveRixUI ui;

    @Before
    public void freshWorkingFolder() {
        new File("TorveRix.dat").delete();
    }

    @After
    public void closeWindow() throws Exception {
        Ui.close(ui);
    }

    @Test
    public void startShowsTheWindowWithTheSavedData() throws Exception {
        new ViperInstallations().saveToDat();
        ui = Ui.open();
        assertTrue(ui.isShowing());
        assertEquals("TorveRix 0.5", ui.getTitle());
        assertEquals(0, ((JComboBox) Ui.get(ui, "jComboBoxViperInstDesc")).getItemCount());
    }

    @Test
    public void withoutDataFileYesGoesOnAndNoExits() throws Exception {
        ui = Ui.open(Ui.click("Yes"));
        assertTrue(Ui.messages.get(0).contains("Data file \"TorveRix.dat\" not located, continue?"));
        assertTrue(ui.isShowing());
        assertEquals(0, ((JComboBox) Ui.get(ui, "jComboBoxViperInstDesc")).getItemCount());

        Ui.trapExit();
        Throwable t = Ui.run(new Ui.Callable() {
            public void call() {
                new TorveRixUI();
            }
        }, Ui.click("No"));
        assertEquals("exit 0", t.getMessage());
    }
}
