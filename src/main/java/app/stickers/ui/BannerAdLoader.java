/*
 * Sets up the ad area of StickerPackListActivity. It first asks the activity to load its
 * interstitial and logs the provider, then acts on AdsManager.showAds. When ads are on, it sizes
 * the shared static adBannerContainer and loads an ad from the provider named in
 * AdsManager.adProvider; when they are off, it hides the container. For "admob" a native ad is
 * loaded through AdsManager. Any other provider gets an AdView with an AdLoadListener, and the
 * AdView is stored in activity.adView before loading.
 */
package app.stickers.ui;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.example.stickers.StickerPackListActivity;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public final class BannerAdLoader implements AdsManager.AdCloseCallback {
    public final StickerPackListActivity activity;

    @Override
    public final void setupBannerAd() {
        activity.loadInterstitialAd();

        // Banner Android Setup
        final a.f.b.d.a.g_2 adSize = a.f.b.d.a.g_2.c;
        String networkLog = "admob"+adSize.l;
        Log.d("ADS_NETWORK", networkLog);
        Log.d("ADS_NETWORK_B", AdsManager.adProvider);

        if(AdsManager.showAds) {
            final ViewGroup.LayoutParams layoutParams = StickerPackListActivity.adBannerContainer.getLayoutParams();
            final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            // Height choice: when pxToDp of the screen height is 720 or more, adSize.l is used,
            // otherwise g_2.a_5.l. The chosen value then goes through dpToPx before it is set on
            // the container.
            final int useHeight = activity.pxToDp(displayMetrics.heightPixels) >= 720 ? adSize.l : a.f.b.d.a.g_2.a_5.l;
            layoutParams.height = StickerPackListActivity.dpToPx(useHeight);
            StickerPackListActivity.adBannerContainer.setLayoutParams(layoutParams);

            if(AdsManager.adProvider.equals("admob")) {
                // For "admob" the height set just above is replaced with 120 dp before the native
                // ad load starts.
                layoutParams.height = StickerPackListActivity.dpToPx(120);
                StickerPackListActivity.adBannerContainer.setLayoutParams(layoutParams);
                AdsManager.loadNativeAd(activity, NativeAdCallback.INSTANCE);
            } else {
                // FAN ADS LOADED HERE
                AdSize size = AdSize.BANNER_HEIGHT_50;
                // The same 720 threshold picks the 90-high banner size over the 50-high one.
                if (activity.pxToDp(displayMetrics.heightPixels) >= 720) {
                    size = AdSize.BANNER_HEIGHT_90;
                }
                AdView adView = new AdView(activity, "YOUR_FAN_PLACEMENT_ID",
                        size);
                activity.adView = adView;
                final AdLoadListener listener = new AdLoadListener(activity);
                adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());
            }
        } else {
            StickerPackListActivity.adBannerContainer.setVisibility(View.GONE);
        }
    }

    public BannerAdLoader(StickerPackListActivity activity) {
        this.activity = activity;
    }
}
