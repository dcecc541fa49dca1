/*
 * Describes one car backed by a resource-set file and extracts its name and engine figures from
 * that file. readCarInfo opens the file, falling back to a sibling with the other extension. It
 * reads the set header and walks table-of-contents entries, accumulating relative offsets until it
 * finds a FRAC resource and a BATS resource of a certain size. It then rewinds to the file start
 * and skips to each resource to read a Tab for the description and a CF for the figures. The
 * getters re-run that parse while no CF has been read. Serialization keeps only the file and
 * description.
 */
package my.torverix;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Car implements java.io.Serializable {
    /**
     * This is a sentinel for a resource not yet located. Real offsets start at 0 and only grow, so
     * -1 never collides with one.
     */
    static final long NOTFOUND = -1;
    
    String description="";
    File carFile;
    // Empty until a read succeeds, so a car whose file can't be read has all figures 0.
    CF cf = new CF();

    /**
     * Becomes true only after the CF read completes. Until then every getter calls readCarInfo
     * again, so an unreadable file is reparsed, and its messages reprinted, on each call.
     */
    private boolean cfRead = false;
    
    public Car() {
    }
    
    public void readCarInfo() {
        if (!cfRead) {
            ResourceSetHeader rsh = new ResourceSetHeader();
            ResourceSeparator rs = new ResourceSeparator();
            ResourceTOCEntry rtocentry = new ResourceTOCEntry();
            
            
            // does the file exist?  if not, try the other version . . . .
            FileInputStream fin;
            // When the named file is missing, the car file in the same folder whose name, in any
            // letter case, is this one with .CAR and .CAT swapped is tried instead, and carFile is
            // replaced only if it opens.
            try {
                fin = new FileInputStream(carFile);
            } catch (FileNotFoundException ex) {
                String tryExtension = "";
                if (carFile.getName().toUpperCase().endsWith(".CAT"))
                    tryExtension = ".CAR";
                else if (carFile.getName().toUpperCase().endsWith(".CAR"))
                    tryExtension = ".CAT";

                File tempCarFile = carFile;
                // listFiles returns null when the parent can't be listed, and the loop guard turns
                // that into zero candidates.
                File[] carFiles = carFile.getAbsoluteFile().getParentFile().listFiles(new CarFileFilter());
                for (int i = 0; carFiles != null && i < carFiles.length; i++)
                    if (carFiles[i].getName().toUpperCase().equals(carFile.getName().toUpperCase().replaceFirst(".CA[RT]$", tryExtension)))
                        tempCarFile = carFiles[i];
                try {
                    fin = new FileInputStream(tempCarFile);
                    carFile = tempCarFile;
                } catch (FileNotFoundException ex2) {
                    ex2.printStackTrace();
                    return;   
                }
            }
                                     
            // The mark at the file start lets both resources be reached by reset plus skip. Reset
            // works only while the bytes read since the mark stay within this 10 MB limit.
            final int BUFFERSIZE = 10*1024*1024;
            BufferedInputStream in = new BufferedInputStream(fin, BUFFERSIZE);
            in.mark(BUFFERSIZE);

            long offset, cfOffset,tabOffset;
            int i;

            try {
                rsh.read(in);
                offset = 0;
                cfOffset = tabOffset = NOTFOUND;
                // scan the table of contents until both resources are located
                for (i=0; (i<rsh.discardIdx.get()) && (i<rsh.resCount.get()) && (cfOffset==NOTFOUND || tabOffset==NOTFOUND); i++) {                    
                    rtocentry.read(in);
                    if (rtocentry.resourceType.get().equals("FRAC"))
                        cfOffset = offset;
                    // A BATS entry counts only if its size is strictly between 920 and 940 bytes.
                    if (rtocentry.resourceType.get().equals("BATS") &&rtocentry.size.get()>920 &&rtocentry.size.get()<940) {
                        tabOffset = offset;
                    }
                    // Offsets are relative to the first resource's data, and each resource is
                    // followed by an 8-byte separator. With sizes 100 and 200, the second resource
                    // is at 108 and the third at 316.
                    offset += rtocentry.size.get() + rs.size();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                try { in.close(); } catch (IOException ex2) { }
                return;
            }

            if (tabOffset != NOTFOUND) {
                // Adds the 16-byte header, 36 bytes per TOC entry and one separator. With resCount
                // 10 that is 16 + 360 + 8 = 384 bytes before the relative offset.
                tabOffset += rsh.size() + (rsh.resCount.get() * rtocentry.size()) + rs.size();
                Tab tab = new Tab();
                try {
                    in.reset();
                    in.skip(tabOffset);
                    tab.read(in);
                    description = tab.carName.get();
                } catch (IOException ex) {
                    ex.printStackTrace();
                    description="";
                } catch (javolution.JavolutionError ex) {
                    description="";
               }
            } else {
                description="";
                System.out.println("Unable to determine car description for "+carFile.getName()+" (no tabOffset)");
            }

            if (cfOffset != NOTFOUND) {
                cfOffset += rsh.size() + (rsh.resCount.get() * rtocentry.size()) + rs.size();
                // A fresh CF replaces the earlier one before reading.
                cf = new CF();
                try {
                    in.reset();
                    in.skip(cfOffset);
                    cf.read(in);
                    cfRead = true;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    // A failed CF read also clears any description read above.
                    description="";
                } catch (javolution.JavolutionError ex) {
                    description="";
                }
            } else {
                 description="";
                 System.out.println("Unable to determine HP for "+carFile.getName()+" (no cfOffset)");
            }
            try { in.close(); } catch (IOException ex) { }
        } // end if-cfRead
    } // end readCarInfo
    
    /**
     * Parses the file at once, so a Car built this way already holds its description and figures
     * when the file reads.
     */
    public Car(File carFile) {
        this();
        this.carFile = carFile;
        readCarInfo();
    }
    
    public String getDescription() {
        return description.replaceFirst(" *","");  // strip leading spaces
    }
    
    public float getMaxTorque() {
        if (!cfRead) readCarInfo();
        return cf.torque_max.get();
    }

    public float getMaxTorqueRPM() {
        if (!cfRead) readCarInfo();
        return cf.torque_rpm.get();
    }    

    public float getMaxHP() {
        if (!cfRead) readCarInfo();
        return cf.power_max.get();
    }        

    public float getMaxHPRPM() {
        if (!cfRead) readCarInfo();
        return cf.power_rpm.get();
    }    
    
    public String getBaseName() {
        // Lowercases, then drops a final four-character extension whose first character is any
        // character, so "Viper.CAT" gives "viper".
        return carFile.getName().toLowerCase().replaceFirst(".ca[rt]$","");
    }

    /**
     * Only carFile and description are restored. cf is emptied and cfRead is cleared so the first
     * getter call rereads the file.
     */
    private void readObject(ObjectInputStream stream)
                throws IOException, ClassNotFoundException {
        cfRead = false;
        cf = new CF();
        carFile = (File)stream.readObject();
        description = (String)stream.readObject();
    }

    private void writeObject(ObjectOutputStream stream)
                throws IOException {
        stream.writeObject(carFile);
        stream.writeObject(description);
    }
    
}
