package app.stickers.ui;

import com.example.stickers.StickerPackDetailsActivity;

/**
 * Hands a downloaded pack of the details screen on to its install callback.
 */
public final class DetailsPackDownloadCallback implements ChangeListener {
    public final StickerPackDetailsActivity activity;

    public DetailsPackDownloadCallback(StickerPackDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(boolean success) {
        // A failed download is ignored here. Only a success hands the pack on to the preview
        // listener.
        if (success) {
            activity.stickerPreviewListener.onPackReady(activity.stickerPack);
        }
    }
}
