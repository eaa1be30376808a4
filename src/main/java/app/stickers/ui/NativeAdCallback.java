package app.stickers.ui;

import android.view.View;

import com.example.stickers.StickerPackListActivity;

/**
 * Puts a loaded native ad into the list screen's banner container.
 */
public final class NativeAdCallback {
    public static final NativeAdCallback INSTANCE = new NativeAdCallback();

    public void onNativeAdLoaded(View adView) {
        // Removing the old views first leaves only the newest ad in the shared static container.
        StickerPackListActivity.adBannerContainer.removeAllViews();
        StickerPackListActivity.adBannerContainer.addView(adView);
    }
}
