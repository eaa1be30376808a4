// Stand-in for the file helper that deletes a folder tree (hands on to commons-io).
package k.a.a.a;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public final class a_2 {
    public static void a(File directory) throws IOException {
        FileUtils.deleteDirectory(directory);
    }
}
