package my.torverix;

import java.io.File;
import java.io.FileFilter;

class CarFileFilter implements FileFilter {
    public boolean accept(File f) {
        // Only plain files ending in .car or .cat, in any letter case, are accepted.
        return ( (f!=null) && f.isFile() && f.getName().toUpperCase().matches("..*[.]CA[RT]"));
            // the name needs at least one character before the extension
    }
}
