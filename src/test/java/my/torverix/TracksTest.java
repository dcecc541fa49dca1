/*
 * Checks that Tracks, given a root whose Data folder holds only one empty .trk file, lists one
 * track named Dayton whose setup files are the .bkc and .bks files under Config/Setups.
 */
package my.torverix;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TracksTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void replacementWhoseReplacedTrackIsMissingUsesTheBackups() throws Exception {
        tmp.newFolder("Data");
        // The file is created empty and no Config folder exists.
        tmp.newFile("Data/limbo_AS_hastings.trk");
        Tracks tracks = new Tracks(tmp.getRoot().getPath());
        assertEquals(1, tracks.tracks.size());
        Track t = (Track) tracks.tracks.get(0);
        assertEquals("Dayton", t.descName);
        // Both expected paths sit under the temporary root, named after the .trk file's prefix.
        assertEquals(new File(tmp.getRoot(), "Config/Setups/limbo.bkc"), t.csuFile);
        assertEquals(new File(tmp.getRoot(), "Config/Setups/limbo.bks"), t.setFile);
    }
}
