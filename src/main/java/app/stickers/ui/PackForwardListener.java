/*
 * Passes a clicked StickerPack unchanged to the grid adapter's installListener.onPackReady; the
 * parameter named sticker holds the pack.
 */
package app.stickers.ui;

public final class PackForwardListener implements StickerListAdapter.OnStickerClickListener {
    public final StickerImageGridAdapter target;

    @Override
    public final void onStickerClick(final StickerPack sticker) {
        this.target.installListener.onPackReady(sticker);
    }

    public PackForwardListener (StickerImageGridAdapter target) {

        this.target = target;
    }

}
