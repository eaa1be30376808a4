// Stand-in for the app-support utility holding the download temp folder helper.
package a.b;

import android.content.Context;

import java.io.File;

public class z4 {
    /** The download manager's temp folder, under the cache dir. */
    public static String w(Context context) {
        return new File(context.getCacheDir(), "download_temp").getAbsolutePath();
    }
}
