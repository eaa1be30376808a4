/*
 * Tap handler for the rate entry of the list screen's settings sheet; after the sheet is
 * cancelled, AppUtils asks for the review flow, which ReviewRequestListener starts only once that
 * request succeeds.
 */
package app.stickers.core;

import android.view.View;

import app.stickers.ui.AppUtils;

import com.example.stickers.StickerPackListActivity;

/**
 * Closes the settings sheet and starts the in-app review.
 */
public final class RateAppClickListener implements View.OnClickListener {
    public final StickerPackListActivity activity;

    public RateAppClickListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.settingsBottomSheet.cancel();
        AppUtils.requestReview(activity);
    }
}
