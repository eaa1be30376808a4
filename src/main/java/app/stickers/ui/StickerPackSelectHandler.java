/*
 * Listener for pack selection on the details screen; each selection starts the WhatsApp add for
 * that pack with its identifier and name, and a new AddPackCallback reports the outcome.
 */
package app.stickers.ui;

import com.example.stickers.StickerPackDetailsActivity;

/**
 * Pack selection on the details screen: adds the pack to WhatsApp.
 */
public final class StickerPackSelectHandler implements StickerPackListAdapter.StickerPackSelectListener {
    public final StickerPackDetailsActivity activity;

    public StickerPackSelectHandler(StickerPackDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPackSelected(StickerPack pack, boolean removing) {
        activity.addStickerPack(pack.identifier, pack.name, new AddPackCallback(activity));
    }
}
