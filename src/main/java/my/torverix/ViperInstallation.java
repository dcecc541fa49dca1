package my.torverix;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Only location, description and cars are stored. Tracks and the Data timestamp are rebuilt from
 * disk when read back.
 */
public class ViperInstallation implements Serializable {
    
    /** constructor
    */
    public ViperInstallation() {
        super();
        location = "";
        description = "";
    }


    /** constructor
    */
    public ViperInstallation(String location, String description) {
        super();
        this.location = location;
        this.description = description;
        this.cars = new Cars(location);
        this.tracks = new Tracks(location);
        dataDir = new File(location + "/Data");
        // Baseline for dataDirModified(): later changes to Data are measured against this time.
        dataDirLastModified = dataDir.lastModified();
    }

    /** data dir modified
    */
    public boolean dataDirModified() {
        // Left null by the no-argument constructor, so such an instance never reports a change.
        if (dataDir == null) {
            return false;
        } else if (dataDir.lastModified() > dataDirLastModified) {
            // Storing the new time makes each change report true once only.
            dataDirLastModified = dataDir.lastModified();
            return true;
        } else {
            return false;
        }
    }
    
    /** refresh tracks
    */
    public void refreshTracks() {
        this.tracks = new Tracks(location);
    }
    
    /** refresh cars
    */
    public void refreshCars() {
        this.cars = new Cars(location);
    }

    /* custom java object serialization/deserialization
    * of Viper installation data.
    */
    private void readObject(ObjectInputStream stream)
          throws IOException, ClassNotFoundException {
        // Must read in the same order as writeObject writes: location, description, cars.
        this.location = (String)stream.readObject();
        this.description = (String)stream.readObject();
        this.cars = (Cars)stream.readObject();
        // Tracks are rescanned rather than stored, and the modification baseline becomes the time
        // of loading.
        this.tracks = new Tracks(location);
        dataDir = new File(location + "/Data");
        dataDirLastModified = dataDir.lastModified();
    }
    
    /* custom java object serialization/deserialization
    * of Viper installation data.
    */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.writeObject(this.location);
        stream.writeObject(this.description);
        stream.writeObject(this.cars);
    }

    /* location
    */
    public String location;

    /* description
    */
    public String description;

    /* cars
    */
    public Cars cars = null;

    /* tracks
    */
    public Tracks tracks = null;

    /* data directory reference.
    * Set up as private since it 
    * is not needed outside of
    * the class.
    */
    private File dataDir = null;

    
    /* set up as private,
    * it is not needed outside of
    * the class.
    */
    private long dataDirLastModified;
}
