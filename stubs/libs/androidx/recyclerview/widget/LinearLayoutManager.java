// Stand-in for AndroidX LinearLayoutManager (shortened names as the app calls them); only vertical lists are laid out.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    int orientation;

    public LinearLayoutManager(Context context) {
        this(VERTICAL, false);
    }

    /**
     * reverseLayout is ignored, unlike AndroidX.
     */
    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    public void N1(int orientation) {
        this.orientation = orientation;
    }

    /** First item whose view reaches below the top edge, or -1. */
    public int v1() {
        return rv == null ? -1 : rv.firstVisible();
    }
}
