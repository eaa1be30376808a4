// Stand-in for the image pipeline's image request builder (shortened names as the app calls them).
package a.e.e.p;

import android.net.Uri;

public class b {
    private final Uri uri;

    private b(Uri uri) {
        this.uri = uri;
    }

    public static b b(Uri uri) {
        return new b(uri);
    }

    public a_2 a() {
        return new a_2(uri);
    }
}
