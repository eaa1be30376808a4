// Stand-in for the Audience Network interstitial: loads succeed, show() reports displayed then dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    /**
     * Both the context and the placement id are ignored here, while the SDK uses them to request
     * an ad.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd(LoadConfig config) {
        listener = config.listener;
        main.post(() -> {
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        InterstitialAdListener shown = (InterstitialAdListener) listener;
        main.post(() -> shown.onInterstitialDisplayed(this));
        main.post(() -> shown.onInterstitialDismissed(this));
    }
}
