package app.stickers.ui;

import com.example.stickers.StickerPackListActivity;

/**
 * Holds the list activity for category clicks.
 */
public final class PackListCallback implements CategoryAdapter.CategoryClickCallback {

    public final StickerPackListActivity activity;

    public PackListCallback(StickerPackListActivity activity) {
        this.activity = activity;
    }
}
