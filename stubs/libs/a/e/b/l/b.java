// Stand-in for the image pipeline's uri helper: a "res:" uri naming an app resource id.
package a.e.b.l;

import android.net.Uri;

public class b {
    public static Uri b(int resId) {
        return Uri.parse("res:///" + resId);
    }
}
