// Stand-in for AndroidX Fragment (shortened names as the app calls them).
package f.l.b;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m {
    /** Arguments. */
    public Bundle r;
    Activity activity;
    View view;

    /** onCreate. */
    public void O(Bundle savedInstanceState) {
    }

    /** onCreateView. */
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void t0(Bundle args) {
        r = args;
    }

    public final Activity h() {
        return activity;
    }

    public final Context l() {
        return activity;
    }

    public final Resources z() {
        // Before attach this throws NullPointerException, while AndroidX throws
        // IllegalStateException.
        return activity.getResources();
    }

    /** Attaches to the activity, creates the fragment and its view, and puts the view in container. */
    void attach(Activity a, ViewGroup container) {
        activity = a;
        O(null);
        view = R(a.getLayoutInflater(), container, null);
        if (view != null && container != null) container.addView(view);
    }
}
