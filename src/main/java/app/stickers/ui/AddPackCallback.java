package app.stickers.ui;

import com.example.stickers.StickerPackDetailsActivity;

/**
 * Outcome of an add from the details screen. As in InstallPackHandler, onFailure is the path
 * where the pack was added.
 */
public class AddPackCallback implements DialogCallback {
    public final StickerPackDetailsActivity activity;

    public AddPackCallback(StickerPackDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.showInterstitialAd(3);
        // Sends the pack identifier so the report can be matched to its pack.
        ReportService.sendReport(activity, "error install pack", "pack id: " + activity.stickerPack.identifier);
    }

    @Override
    public void onFailure() {
        // The rate dialog is asked for before the interstitial; both get 2 on this path.
        activity.showRateDialog(2);
        activity.showInterstitialAd(2);
    }
}
