/*
 * Checks both executable filters used by the file choosers against real entries in a temporary
 * folder. A single helper puts each filter through the same five cases: a folder, the exact
 * executable name, that name in capitals, another executable, and the name with a suffix added.
 */
package my.torverix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.filechooser.FileFilter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileFilterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private void showsFoldersAndOnly(FileFilter filter, String exe) throws Exception {
        assertTrue(filter.accept(tmp.newFolder()));
        assertTrue(filter.accept(tmp.newFile(exe)));
        assertTrue(filter.accept(tmp.newFile(exe.toUpperCase())));
        assertFalse(filter.accept(tmp.newFile("Other.exe")));
        // The name with a suffix is refused because the whole file name has to match; a matching
        // prefix is not enough.
        assertFalse(filter.accept(tmp.newFile(exe + ".txt")));
    }

    @Test
    public void viperRacingChooserShowsFoldersAndTheGame() throws Exception {
        showsFoldersAndOnly(new ViperRacingExeFileFilter(), "Viper Racing.exe");
    }

    @Test
    public void lapManChooserShowsFoldersAndLapMan() throws Exception {
        showsFoldersAndOnly(new LapManExeFileFilter(), "LapMan.exe");
    }
}
