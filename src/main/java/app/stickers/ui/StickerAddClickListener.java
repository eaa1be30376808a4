package app.stickers.ui;

import android.view.View;

/**
 * The grid's install button adds the one sticker, as the preview dialog's button does.
 */
public final class StickerAddClickListener implements View.OnClickListener {
    public final StickerListAdapter adapter;
    public final Sticker sticker;

    public StickerAddClickListener(StickerListAdapter adapter, Sticker sticker) {
        this.adapter = adapter;
        this.sticker = sticker;
    }

    @Override
    public final void onClick(View view) {
        // adapter.listener is read at click time, and a null listener throws here before
        // downloadPack is called.
        StickerPackHelper.downloadPack(adapter.context, sticker, adapter.listener::onStickerClick);
    }
}
