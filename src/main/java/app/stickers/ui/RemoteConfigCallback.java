/*
 * Applies the remote ad configuration from a JSON response, which either turns ads off or sets the
 * ad provider, the interstitial flag and four ad unit ids on AdsManager's static fields and stores
 * them on the device. When the response can't be parsed or the request fails, the unit ids saved
 * by an earlier run are loaded instead. Every path except turning ads off ends by asking the
 * listener to set up the banner. So the listener must be a BannerAdLoader and the context must be
 * an Activity.
 */
package app.stickers.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigCallback implements RemoteConfigListener {
    public final AdsManager.AdCloseCallback listener;
    public final Context context;

    public RemoteConfigCallback(Context context, AdsManager.AdCloseCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            Log.d("REMOTE_CONFIGS", jsonObject.getString("ads"));
            // The value "sem" turns ads off and skips banner setup entirely.
            if (jsonObject.getString("ads").equals("sem")) {
                AdsManager.disableAds();
            } else {

                AdsManager.adProvider = jsonObject.getString("ads");
                AdsManager.showAlwaysInterstitial = jsonObject.getBoolean("showAlwaysIntertisitial");

                AppUtils.putString((Activity) context, "ads_network_key", AdsManager.adProvider);
                Activity activity = (Activity) context;
                // Mode 0 is private mode; the flag is stored in the "app" preferences file under
                // ads_interstitial_key.
                SharedPreferences.Editor editor = activity.getSharedPreferences("app", 0).edit();
                editor.putBoolean("ads_interstitial_key", AdsManager.showAlwaysInterstitial);
                editor.apply();

                // Each getString throws JSONException on a missing key. For example, a response
                // without "native" has already set the first three unit fields but saves none of
                // the four before jumping to the catch below.
                AdsManager.bannerAdUnit = jsonObject.getString("banner");
                AdsManager.interstitialAdUnit = jsonObject.getString("interstitial");
                AdsManager.openAppAdUnit = jsonObject.getString("app_open");
                AdsManager.nativeAdUnit = jsonObject.getString("native");

                AppUtils.putString((Activity) context, "ads_banner_key", jsonObject.getString("banner"));
                AppUtils.putString((Activity) context, "ads_inter_key", jsonObject.getString("interstitial"));
                AppUtils.putString((Activity) context, "ads_open_key", jsonObject.getString("app_open"));
                AppUtils.putString((Activity) context, "ads_native_key", jsonObject.getString("native"));

                ((BannerAdLoader) listener).setupBannerAd();
            }


        } catch (JSONException e) {
            // fall back to the ad units saved earlier
            if (!AppUtils.getString((Activity) context, "ads_banner_key").equals("null")) {
                // Restores only when the saved banner id is not the text "null"; otherwise the
                // fields keep whatever values they had.
                AdsManager.bannerAdUnit = AppUtils.getString((Activity) context, "ads_banner_key");
                AdsManager.interstitialAdUnit = AppUtils.getString((Activity) context, "ads_inter_key");
                AdsManager.openAppAdUnit = AppUtils.getString((Activity) context, "ads_open_key");
                AdsManager.nativeAdUnit = AppUtils.getString((Activity) context, "ads_native_key");
            }
            ((BannerAdLoader) listener).setupBannerAd();
            e.printStackTrace();

        }


    }

    @Override
    public void onError(a.c.c.u error) {

        // Same fallback as a parse failure: the saved ids are loaded if present, then the banner
        // is set up.
        if (!AppUtils.getString((Activity) context, "ads_banner_key").equals("null")) {
            AdsManager.bannerAdUnit = AppUtils.getString((Activity) context, "ads_banner_key");
            AdsManager.interstitialAdUnit = AppUtils.getString((Activity) context, "ads_inter_key");
            AdsManager.openAppAdUnit = AppUtils.getString((Activity) context, "ads_open_key");
            AdsManager.nativeAdUnit = AppUtils.getString((Activity) context, "ads_native_key");
        }
        ((BannerAdLoader) listener).setupBannerAd();

    }

}
