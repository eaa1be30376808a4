/*
 * Sends any click to the list activity's openCheckout, whatever view was tapped.
 */
package app.stickers.ui;

import android.view.View;

import com.example.stickers.StickerPackListActivity;

public final class OpenRemoveAdsClickListener implements View.OnClickListener {
    public final StickerPackListActivity activity;

    @Override
    public final void onClick (View it) {
        activity.openCheckout();
    }

    public OpenRemoveAdsClickListener (StickerPackListActivity activity) {

        this.activity = activity;
    }
}
