package app.stickers.ui;

import android.util.Log;

import com.example.stickers.StickerPackDetailsActivity;

/**
 * Details-screen twin of FullScreenAdCallback: clears the shown ad and loads the next one after a
 * dismissal or a failure to show.
 */
public class InterstitialCallback extends a.f.b.d.a.l {
    public final StickerPackDetailsActivity.InterstitialLoadCallback owner;

    public InterstitialCallback(StickerPackDetailsActivity.InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void c() {
        // Cleared once shown, so the same ad cannot be shown twice. The next load comes on
        // dismissal.
        owner.activity.admobInterstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    @Override
    public void b(a.f.b.d.a.a_2 adError) {
        // A failed show loads a fresh ad for the next chance.
        owner.activity.loadInterstitialAd();
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void a() {
        owner.activity.loadInterstitialAd();
        Log.d("TAG", "The ad was dismissed.");
    }
}
