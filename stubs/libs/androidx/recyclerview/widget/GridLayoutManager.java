// Stand-in for AndroidX GridLayoutManager (shortened names as the app calls them).
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    int span;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // AndroidX throws below 1 instead.
        span = Math.max(1, spanCount);
    }

    public void a2(int spanCount) {
        span = Math.max(1, spanCount);
        if (rv != null) rv.relayout();
    }
}
