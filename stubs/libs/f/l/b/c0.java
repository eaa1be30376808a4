// Stand-in for AndroidX FragmentManager (shortened names as the app calls them).
package f.l.b;

import android.app.Activity;

public class c0 {
    final Activity activity;

    public c0(Activity activity) {
        this.activity = activity;
    }
}
