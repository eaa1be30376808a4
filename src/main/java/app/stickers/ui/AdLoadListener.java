/*
 * Handles banner ad events for the pack list screen. Only a successful load does anything: it puts
 * the activity's ad view into the shared banner container. Errors, clicks and impressions are
 * ignored.
 */
package app.stickers.ui;

import com.example.stickers.StickerPackListActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class AdLoadListener implements AdListener {

    public final StickerPackListActivity activity;

    public AdLoadListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The container is cleared before the view is added, so it never holds more than this one
        // banner. With any provider other than "fb" the container is left as it is.
        if (AdsManager.adProvider.equals("fb")) {
            StickerPackListActivity.adBannerContainer.removeAllViews();
            StickerPackListActivity.adBannerContainer.addView(activity.adView);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

}
