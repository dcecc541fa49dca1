package my.torverix;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** LapMan executable file filter.
 * Used by the Options tab's Browse file chooser.
 */
class LapManExeFileFilter extends FileFilter {
    public boolean accept(File f) {
        // Folders pass so the user can move through them; of the files only LapMan's executable,
        // in any letter case.
        return (f != null) && (f.isDirectory() || f.getName().equalsIgnoreCase("LapMan.exe"));
    }

    public String getDescription() {
        return "LapMan.exe";
    }
}
