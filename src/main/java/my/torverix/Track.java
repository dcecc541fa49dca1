package my.torverix;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

/** Track object
 * Holds a track file, the locations of its setup files
 * and its setups.
    
 *    <P>A track file named originalname_AS_replacementname.ext
 *    is an alternative track, which is intended to act as a
 *    replacement for the track by the original name.
 *    
 *    <P>The replacing track is shown with a reference to the
 *    replaced track in its description field.
*/


public class Track {
  /**
   * Keys are lower case, and lookups lower-case the name first, so "Limbo" and "LIMBO" both map to
   * "Dayton".
   */
  private static Hashtable internalNameMappings = new Hashtable();
  static {
    internalNameMappings.put("bemidji", "Bemidji");
    internalNameMappings.put("limbo", "Dayton");
    internalNameMappings.put("heaven", "Castlegreen");
    internalNameMappings.put("hastings", "Ridge Valley");
    internalNameMappings.put("uptown", "Silverdale");
    internalNameMappings.put("nfield", "Sunset Mesa");
    internalNameMappings.put("kenyon", "Rock Island");
    internalNameMappings.put("dundas", "Dundas");
  }

  /** constructor
   */
  public Track() {
    super();
    activeSetup = new Setup();
    savedSetups = new ArrayList(8);
    extraSetups = new ArrayList();
  }
    


  /** constructor
  */
  public Track(File tf) {
    super();
    activeSetup = new Setup();
    savedSetups = new ArrayList(8); // default number of setups
    extraSetups = new ArrayList();
    trackFile = tf;
    // Removes a dot plus exactly three trailing characters, so "limbo.trk" becomes "limbo". A name
    // without such an ending is kept whole.
    baseName = trackFile.getName().replaceFirst("[.]...$", "");
    // Takes the last three characters whether or not a dot precedes them, so "limbo.trk" gives
    // "trk".
    extension = trackFile.getName().replaceFirst(".*(...)$", "$1");
    descName = "";
    replacedTrackName = "";
    // default to track's CSU file 
    csuFile = new File(trackFile.getParentFile().getParent() + 
                                        "/Config/Setups/" + baseName +
                                        ".csu");
    // Setup files sit beside the Data folder's parent, not in it. For example,
    // /viper/Data/limbo.trk gives /viper/Config/Setups/limbo.set.
    setFile = new File(trackFile.getParentFile().getParent() + 
                                        "/Config/Setups/" + baseName +
                                        ".set");
    htmlFile = new File(trackFile.getParentFile().getParent() + 
                                        "/Config/Setups/" + baseName +
                                        ".html");
    
    System.out.println(descName + " originally using " + csuFile.getAbsoluteFile() + " as CSU file");
  }


  /** update the descName field.
  */
  public void updateDescName() {
    // descName is rebuilt from scratch on every call, so calling this again gives the same result.
    if (internalNameMappings.containsKey(baseName.toLowerCase())) {
      descName = (String)internalNameMappings.get(baseName.toLowerCase());
    } else {
      descName = baseName;
    }
    // Set only for a track retargeted by Tracks. With limbo.trk and limbo_AS_heaven.trk, this
    // track has baseName "heaven" and replacedTrackName "limbo". It gets "Castlegreen (replacing
    // Dayton)" and limbo.csu/.set/.html.
    if(!replacedTrackName.equals("")) {
      if (internalNameMappings.containsKey(replacedTrackName.toLowerCase())) {
        descName = descName.concat(" (replacing " + 
                                   (String)internalNameMappings.get(
                                          replacedTrackName.toLowerCase()) + 
                                   ")");
      } else {
        descName = descName.concat(" (replacing " + 
                                   replacedTrackName + ")");
      }
        csuFile = new File(trackFile.getParentFile().getParent() + 
                                            "/Config/Setups/" + replacedTrackName +
                                            ".csu");
        setFile = new File(trackFile.getParentFile().getParent() + 
                                            "/Config/Setups/" + replacedTrackName +
                                            ".set");
        htmlFile = new File(trackFile.getParentFile().getParent() + 
                                            "/Config/Setups/" + replacedTrackName +
                                            ".html");
      
      System.out.println(descName + " now using " + csuFile.getAbsoluteFile() + " as CSU file");
    }
  }

  /** use backup setup files.
  * Sets the backup setup files (.bkc, .bks, .bkh)
  * as the fields referenced by this object.
  */
  public void useBackupSetupLocations() {
    // Paths use the current baseName, so it must already hold the wanted name before this call.
    csuFile = new File(trackFile.getParentFile().getParent()
                              + "/Config/Setups/" + baseName
                              + ".bkc");
    setFile = new File(trackFile.getParentFile().getParent()
                              + "/Config/Setups/" + baseName
                              + ".bks");
    htmlFile = new File(trackFile.getParentFile().getParent()
                              + "/Config/Setups/" + baseName
                              + ".bkh");
    System.out.println(trackFile.getName() + " finally using " + csuFile.getAbsoluteFile() + " as CSU file");
  }

  /* a description to help identify the setup pages
  */
  public String descName;

  /* modified name of the track, possibly.
  */
  public String baseName;

  /* extension of the track file name.
  */
  public String extension;

  /* name of track that the current and saved setups
  * were active on, referenced by this track file name.
  */
  public String replacedTrackName;

  /* track file associated with the setups listed.
  */
  public File trackFile;

  /* file containing car setup data
  */
  public File csuFile;

  /* file containing saved setups.
  */
  public File setFile;

  /* file containing HTML.
  */
  public File htmlFile;

  /* current active set up
  */
  public Setup activeSetup;
  
  /** saved setups
  */
  public ArrayList savedSetups;
  
  /** extra setups found while parsing selected csu files
  */
  public ArrayList extraSetups;
}
