package app.stickers.ui;

import android.view.View;

import com.example.stickers.StickerPackDetailsActivity;

/**
 * Starts a download of the activity's stickerPack, with the details activity receiving the
 * progress callbacks.
 */
public final class PackDetailsInstallClickListener implements View.OnClickListener {

    public final StickerPackDetailsActivity activity;

    public PackDetailsInstallClickListener(StickerPackDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // A new StickerDownloader is built on every click; it is not shared between taps.
        StickerDownloader downloader = new StickerDownloader(activity);
        downloader.downloadPack(
                activity.stickerPack,
                new DetailsPackDownloadCallback(activity)
        );
    }
}
