package my.torverix;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** Viper Racing executable file filter.
 * Used by the Add button's file chooser.
 */
class ViperRacingExeFileFilter extends FileFilter {
    public boolean accept(File f) {
        // Folders pass so the user can move through them; of the files only the game's executable,
        // in any letter case.
        return (f != null) && (f.isDirectory() || f.getName().equalsIgnoreCase("Viper Racing.exe"));
    }

    public String getDescription() {
        return "Viper Racing.exe";
    }
}
