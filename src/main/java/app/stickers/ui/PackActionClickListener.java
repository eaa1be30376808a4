/*
 * Forwards a click to the adapter's listener as onPackSelected, with the bound pack and the
 * adapter's removable flag. Both are read at click time, not captured at construction.
 */
package app.stickers.ui;

import android.view.View;

/**
 * Click listener that passes the pack to the adapter's listener.
 */
public final class PackActionClickListener implements View.OnClickListener {

    public final StickerPackListAdapter adapter;

    public final StickerPack pack;

    public PackActionClickListener(StickerPackListAdapter adapter, StickerPack pack) {
        this.adapter = adapter;
        this.pack = pack;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onPackSelected(pack, adapter.removable);
    }
}
