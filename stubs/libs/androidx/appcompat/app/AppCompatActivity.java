// Stand-in for AndroidX AppCompatActivity (shortened names as the app calls them).
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import f.l.b.c0;

public class AppCompatActivity extends Activity {
    private c0 fragments;

    /** Uses the toolbar as the action bar (needs a NoActionBar theme). */
    public void y(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar t() {
        android.app.ActionBar bar = getActionBar();
        // A new wrapper each call, unlike AppCompat.
        return bar == null ? null : new ActionBar(bar);
    }

    /** This activity's fragment manager. */
    public c0 o() {
        if (fragments == null) fragments = new c0(this);
        return fragments;
    }
}
