package my.torverix;

import java.io.File;
import java.util.ArrayList;

/** tracks.
 * List of track objects found in the "Data"
 * directory of a Viper directory.
 */
public class Tracks {
  /** constructor
  */
  public Tracks() {
    super();
    tracks = null;
    trackFiles = null;
  }
    
  /** constructor
  */
  public Tracks(String dir) {
    super();
    tracks = new ArrayList();
    TrackFileFilter tff = new TrackFileFilter();
    File viperdir = new File(dir + "/Data");
    Track thisTrack = null;

    // Without a readable dir + "/Data" directory listFiles returns null, and there are no tracks.
    trackFiles = viperdir.listFiles(tff);
    if (trackFiles == null) trackFiles = new File[0];
    System.out.println("Tracks object created for directory " + dir);
    for (int i = 0; i < trackFiles.length; i++) {
      System.out.println("trackFile " + i + " is " + trackFiles[i].getName());
      tracks.add(new Track(trackFiles[i]));
    }
    // Runs only after every Track exists, so the search below can find the replaced track anywhere
    // in the list.
    for (int i = 0; i < tracks.size(); i++) {
      thisTrack = ((Track)tracks.get(i));
      if (thisTrack.baseName.matches(".+_AS_.+")) { // "active track"
        // this is the non-replaced track's name
        String activeTrackName =thisTrack.baseName.replaceFirst(".*_AS_(.*)", "$1");
        String replacedTrackName = thisTrack.baseName.replaceFirst("(.*)_AS_.*", "$1");
        System.out.println("searching for '" + replacedTrackName + "'");
        for (int j = 0; j < tracks.size(); j++) {
          System.out.println(j + " '" + ((Track)tracks.get(j)).baseName + "'");
          if (((Track)tracks.get(j)).baseName.equals(replacedTrackName)) {
            System.out.println("replacing " + replacedTrackName + " with "
                               + activeTrackName);
            ((Track)tracks.get(j)).baseName = activeTrackName;
            ((Track)tracks.get(j)).replacedTrackName = replacedTrackName;
            // Only the first track with a matching baseName is retargeted.
            break;
          }
        }
        // no reference to old non-replaced track file
        // name needed, just need to properly set the locations
        // of the backup setup files.
        thisTrack.baseName = replacedTrackName;
        // Must follow the baseName change, because the backup paths are built from baseName.
        thisTrack.useBackupSetupLocations();
      }
    }
    // Runs after all renames, since updateDescName reads baseName and replacedTrackName and resets
    // the setup paths of retargeted tracks.
    for (int i = 0; i < tracks.size(); i++) {
      ((Track)tracks.get(i)).updateDescName();
    }

  }

  public ArrayList tracks = null;

  /** list of track files.
  * Track files found in dir + "/Data". This member is made
  * public so that the method which is filtering track files has 
  * flexible access to the member data.
  */
  public File[] trackFiles = null;
}
