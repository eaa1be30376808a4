/*
 * Audience Network listener for the details screen's banner; only onAdLoaded acts, while errors,
 * clicks and impressions are ignored.
 */
package app.stickers.ui;

import com.example.stickers.StickerPackDetailsActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Details-screen twin of AdLoadListener: for the "fb" provider, puts the loaded banner into the
 * banner container.
 */
public class FbBannerAdListener implements AdListener {
    public final StickerPackDetailsActivity activity;

    public FbBannerAdListener(StickerPackDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The provider is checked when loading ends, so a banner that finishes after the provider
        // changed away from "fb" is not shown.
        if (AdsManager.adProvider.equals("fb")) {
            // Clearing first keeps one banner in the container, replacing any earlier one.
            activity.adBannerContainer.removeAllViews();
            activity.adBannerContainer.addView(activity.facebookBannerView);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
