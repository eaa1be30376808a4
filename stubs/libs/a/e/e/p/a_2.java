// Stand-in for the image pipeline's image request (shortened names as the app calls them).
package a.e.e.p;

import android.net.Uri;

public class a_2 {
    public final Uri b_3;

    a_2(Uri uri) {
        b_3 = uri;
    }

    public static a_2 a(Uri uri) {
        return new a_2(uri);
    }
}
