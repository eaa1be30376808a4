package app.stickers.ui;

import android.app.Dialog;
import android.view.View;

import com.example.stickers.StickerPackDetailsActivity;

/**
 * Closes the dialog and stores 0 under "app_rate_us", the same key that is logged before the
 * rating dialog is shown.
 */
public final class RateNeverClickListener implements View.OnClickListener {

    public final StickerPackDetailsActivity activity;
    public final Dialog dialog;

    public RateNeverClickListener(StickerPackDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        AppUtils.putInt(activity, "app_rate_us", 0);
    }
}
