package app.stickers.ui;

import com.example.stickers.StickerPackDetailsActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Puts the loaded AdMob banner into the details screen's banner container.
 */
public class AdMobBannerListener extends AdListener {
    public final StickerPackDetailsActivity activity;

    public AdMobBannerListener(StickerPackDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // Clearing first leaves a single view in the container when a banner loads again.
        activity.adBannerContainer.removeAllViews();
        activity.adBannerContainer.addView(activity.admobBannerView);
    }
}
