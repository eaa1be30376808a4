/*
 * Handles pull-to-refresh on a pack list fragment. It resets the host activity's paging and cached
 * packs, then asks it to load the category shown now.
 */
package app.stickers.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.stickers.StickerPackListActivity;

public final class PackListSwipeListener implements SwipeRefreshLayout.h_2 {
    public final PackListFragment fragment;
    public PackListSwipeListener (PackListFragment fragment) {this.fragment = fragment;}

    /**
     * Reloads the shown type from its first page; the spinner stops when the answer comes.
     */
    @Override
    public void a() {
        // Whatever h returns must be a StickerPackListActivity, or the cast throws
        // ClassCastException.
        StickerPackListActivity activity = (StickerPackListActivity) fragment.h();
        activity.animatedPage = 1;
        activity.staticPage = 1;
        // Both page counters and both lists are reset, not only those of the shown type.
        activity.animatedPacks.clear();
        activity.staticPacks.clear();
        // currentMode 0 loads the animated category directly. Any other value clicks the static
        // button, reusing its click handler.
        if (activity.currentMode == 0) {
            activity.selectAnimatedCategory();
        } else {
            activity.categoryStatic.performClick();
        }
    }
}
