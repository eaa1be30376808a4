package app.stickers.core;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Fades pages in as they come into place.
 */
public final class StickerPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Example: position 0 gives alpha 1, ±0.5 gives 0.5, and ±1 or beyond gives 0.
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
