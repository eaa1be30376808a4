package app.stickers.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.example.stickers.StickerPackListActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Ad state shared by the screens: whether ads show, the network ("admob" or "fb") and its unit ids,
 * and the rating-dialog rule.
 */
public class AdsManager {
    /**
     * Starts true. disableAds sets it to false, and nothing in this class sets it back.
     */
    public static boolean showAds = true;
    public static String adProvider = "admob";
    public static String bannerAdUnit = "";
    public static String interstitialAdUnit = "";
    public static String openAppAdUnit = "";
    public static String nativeAdUnit = "";
    /**
     * Always show the interstitial, whatever the counts say.
     */
    public static boolean showAlwaysInterstitial = false;
    public static boolean adsDismissed = false;
    public static String removeAdsPrice = "R$ 4,99";

    /**
     * Turns ads off and hides the list screen's banner and remove-ads button.
     */
    public static void disableAds() {
        showAds = false;
        // Each view is checked for null on its own. Ads are turned off even when neither view
        // exists.
        if (StickerPackListActivity.adBannerContainer != null) {
            StickerPackListActivity.adBannerContainer.setVisibility(View.GONE);
        }
        if (StickerPackListActivity.removeAdsButton != null) {
            StickerPackListActivity.removeAdsButton.setVisibility(View.GONE);
        }
    }

    /**
     * The "app_rate_us" counter holds 9999 (or more, as counting goes on) once the user rated and 0
     * after "later"; the dialog shows from the third counted call on.
     */
    public static boolean shouldShowRateDialog(Context context, int where) {
        int count = AppUtils.getInt(context, "app_rate_us");
        // Example: a count of 2 gives false, 3 to 9998 give true, 9999 gives false. A missing key
        // reads as 0, so it gives false.
        return count >= 3 && count < 9999;
    }

    public static void loadNativeAd(Activity activity, NativeAdCallback callback) {
        final a.f.b.d.a.t.b adView = new a.f.b.d.a.t.b(activity);
        adView.setAdUnitId(nativeAdUnit);
        adView.setAdSize(a.f.b.d.a.g_2.c);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The callback gets the view only after it has loaded, so an empty ad view is
                // never placed.
                callback.onNativeAdLoaded(adView);
            }
        });
        adView.a(new AdRequest(new AdRequest.a_2()));
    }

    /**
     * A remove-ads purchase that the store holds turns ads off.
     */
    public static void checkAdsStatus(Context context) {
        // A purchase found turns ads off. When none is found, the current state is left unchanged.
        if (new h.a.a.v(context, null).isPurchased("remover_ads_app")) {
            disableAds();
        }
    }

    public interface AdCloseCallback {
        void setupBannerAd();
    }
}
