package app.stickers.ui;

import android.view.View;

import com.example.stickers.StickerPackListActivity;

/**
 * Switches the pager to page 1 and keeps the sub-menu on the same index.
 */
public final class ShowPacksTabListener implements View.OnClickListener {

    public final StickerPackListActivity activity;

    public ShowPacksTabListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.pager.setCurrentItem(1);
        activity.updateSubMenu(1);
    }
}
