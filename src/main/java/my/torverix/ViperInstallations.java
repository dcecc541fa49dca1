package my.torverix;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Properties;

/** list of Viper installations and options,
 * used for serialization
 */

public class ViperInstallations implements Serializable {
    
    /** constructor
    */
    public ViperInstallations() {
        super();
    }


    /* custom java object serialization/deserialization
    * of ViperInstallations data.
    */
    private void readObject(ObjectInputStream stream)
          throws IOException, ClassNotFoundException {
        // Order must match writeObject: list, options, LapMan location.
        installationList = (Properties)stream.readObject();
        commandLineOptions = (String)stream.readObject();
        lapManLocation = (String)stream.readObject();
    }
    
    /* custom java object serialization/deserialization
    * of ViperInstallations data.
    */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.writeObject(installationList);
        stream.writeObject(commandLineOptions);
        stream.writeObject(lapManLocation);
    }

    /* Viper installation dirs
    */
    public Properties installationList
            = new Properties();

    /* Viper command line options
    */
    public String commandLineOptions = "";

    /* LapMan location
    */
    public String lapManLocation = "";

    /* method for reading serialized data from disk
    * into this instance.
    */
    public void loadFromDat() throws IOException {
        ObjectInputStream ois = null;
        FileInputStream fis = null;
        try {
            // datFile is a relative name, so it resolves against the process working directory.
            fis = new FileInputStream(datFile);
            ois = new ObjectInputStream(fis);
            
            // The file holds three objects in sequence, as written by saveToDat, not a serialized
            // ViperInstallations.
            readObject(ois);
        } catch (FileNotFoundException | InvalidClassException e) {
            // A missing file, and a file written by an older version of the stored classes, reach
            // the caller. Other read errors are printed, then reach the caller as well; fields read
            // before the error keep their new values.
            throw e;
        } catch (IOException e) {
            System.err.println("IOException: " + e.getMessage());
            e.printStackTrace();
            throw e;
        } catch (ClassNotFoundException e) {
            System.err.println("ClassNotFoundException: " + e.getMessage());
            e.printStackTrace();
            throw new IOException(e);
        } finally {
            // Closing the object stream also closes the file stream beneath it.
            if (ois != null) ois.close();
            else if (fis != null) fis.close();
        }
    }

    /* method for writing serialized data of this
    * instance to disk
    */
    public void saveToDat() throws IOException {
        ObjectOutputStream oos = null;
        try {
            // An existing file is truncated before writing.
            FileOutputStream fos = new FileOutputStream(datFile);
            oos = new ObjectOutputStream(fos);
            writeObject(oos);
        } catch (IOException e) {
            // Write errors are printed, then reach the caller.
            System.err.println("IOException: " + e.getMessage());
            e.printStackTrace();
            throw e;
        } finally {
            if (oos != null) oos.close();
        }
  
    }

    /* file name for serialized data
    */
    private String datFile = "TorveRix.dat";
}
