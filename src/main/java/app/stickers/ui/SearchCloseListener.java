/*
 * Hides the list activity's search on any click, through hideSearch.
 */
package app.stickers.ui;

import android.view.View;

import com.example.stickers.StickerPackListActivity;

public final class SearchCloseListener implements View.OnClickListener {
    public final StickerPackListActivity activity;

    @Override
    public final void onClick (View it) {
        this.activity.hideSearch();
    }

    public SearchCloseListener (StickerPackListActivity activity) {

        this.activity = activity;
    }
}
