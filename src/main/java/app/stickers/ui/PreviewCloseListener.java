/*
 * Closes the enlarged sticker preview when it is tapped, through the grid adapter's
 * hidePlaceholder.
 */
package app.stickers.ui;

import android.view.View;

public final class PreviewCloseListener implements View.OnClickListener {
    public final StickerImageGridAdapter host;

    public PreviewCloseListener (StickerImageGridAdapter host) {

        this.host = host;
    }

    @Override
    public final void onClick (final View it) {
        this.host.hidePlaceholder();
    }
}
