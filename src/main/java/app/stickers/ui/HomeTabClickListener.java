/*
 * Click handler for the home tab: it moves the activity's pager to page 0 and passes the same
 * index 0 to updateSubMenu.
 */
package app.stickers.ui;

import android.view.View;

import com.example.stickers.StickerPackListActivity;

public final class HomeTabClickListener implements View.OnClickListener {
    public final StickerPackListActivity activity;

    @Override
    public final void onClick(View v) {
        activity.pager.setCurrentItem(0);
        activity.updateSubMenu(0);
    }

    public HomeTabClickListener(StickerPackListActivity activity) {
        this.activity = activity;
    }
}
