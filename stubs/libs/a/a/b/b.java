// Stand-in for the download manager's storage resolver.
package a.a.b;

import android.content.Context;

public class b {
    public b(Context context, String tempDir) {
    }
}
