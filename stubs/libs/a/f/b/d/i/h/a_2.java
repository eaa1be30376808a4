// Stand-in for the billing library's bundle and logging helper (shortened names as the app calls them).
package a.f.b.d.i.h;

import android.os.Bundle;
import android.util.Log;

public final class a_2 {
    /** Response code of a service answer; 6 (error) for none. */
    public static int a(Bundle bundle, String tag) {
        return bundle == null ? 6 : bundle.getInt("RESPONSE_CODE");
    }

    public static String d(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void e(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void f(String tag, String msg) {
        Log.w(tag, msg);
    }
}
