// Stand-in for the drawee controller builder (shortened names as the app calls them).
package com.facebook.drawee.d;

import android.net.Uri;

public class b {
    public a.e.e.p.a_2 g;
    public d i;
    public boolean j;

    public void e(Uri uri) {
        g = a.e.e.p.a_2.a(uri);
    }

    public a_2 a() {
        return new a_2(this);
    }
}
