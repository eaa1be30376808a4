/*
 * Callback for a full-screen ad, reaching the list activity through the interstitial load callback
 * that owns it. Method c clears the activity's interstitialAd field; b and a each ask the activity
 * to load a new interstitial.
 */
package app.stickers.ui;

import android.util.Log;

import com.example.stickers.StickerPackListActivity;

public class FullScreenAdCallback extends a.f.b.d.a.l {

    public final StickerPackListActivity.InterstitialLoadCallback owner;

    public FullScreenAdCallback(StickerPackListActivity.InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void c() {

        // Clearing the field means the ad object that was just shown is no longer held by the
        // activity.
        this.owner
                .activity
                .interstitialAd = null;

        Log.d("TAG", "The ad was shown.");
    }

    @Override
    public void b(a.f.b.d.a.a_2 adError) {
        // Reloading here keeps an interstitial ready even when the current one could not be used.
        this.owner.activity.loadInterstitialAd();
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void a() {
        this.owner.activity.loadInterstitialAd();
        Log.d("TAG", "The ad was dismissed.");
    }
}
