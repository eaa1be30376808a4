/*
 * On a click, cancels the activity's settings bottom sheet before calling openCheckout, so the
 * sheet is already closed when checkout starts.
 */
package app.stickers.ui;

import android.view.View;

import com.example.stickers.StickerPackListActivity;

public final class SettingsCheckoutClickListener implements View.OnClickListener {

    public final StickerPackListActivity activity;

    public SettingsCheckoutClickListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {

        activity.settingsBottomSheet.cancel();
        activity.openCheckout();
    }
}
