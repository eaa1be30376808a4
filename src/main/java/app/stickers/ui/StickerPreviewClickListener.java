/*
 * Grid-cell tap handler that pairs one sticker with the grid adapter that created the cell.
 */
package app.stickers.ui;

import android.view.View;

/**
 * A tap on a grid sticker opens its preview dialog.
 */
public final class StickerPreviewClickListener implements View.OnClickListener {
    public final StickerListAdapter adapter;
    public final Sticker sticker;

    public StickerPreviewClickListener(StickerListAdapter adapter, Sticker sticker) {
        this.adapter = adapter;
        this.sticker = sticker;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's context and listener go to the dialog, so it reports to the same listener
        // as the grid's own install button.
        StickerPackHelper.showPreviewDialog(adapter.context, sticker, adapter.listener);
    }
}
