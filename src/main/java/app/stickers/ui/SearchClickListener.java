package app.stickers.ui;

import android.view.View;

import com.example.stickers.StickerPackListActivity;

/**
 * Click handler that forwards to the list activity's performSearch; it keeps no state besides the
 * activity reference.
 */
public final class SearchClickListener implements View.OnClickListener {

    public final StickerPackListActivity activity;

    public SearchClickListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(final View v) {
        activity.performSearch();
    }
}
