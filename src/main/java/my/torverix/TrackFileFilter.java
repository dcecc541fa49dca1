package my.torverix;

import java.io.File;
import java.io.FileFilter;

/** track file filter.
 * Used when getting the "Data" 
 * dir listing.
 */

class TrackFileFilter implements FileFilter {
  /* implementation of java.io.FileFilter.accept method
  */
  public boolean accept(File f) {
    // Accepts .TRA, .TRK or .BTR in any case, with at least one character before the dot: "x.trk"
    // passes, ".trk" does not.
    return (f != null) && f.isFile() && 
           (f.getName().toUpperCase().matches("..*[.](TR[AK]|BTR)"));
  }
}
