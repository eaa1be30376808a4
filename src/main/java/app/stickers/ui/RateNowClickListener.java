package app.stickers.ui;

import android.app.Dialog;
import android.view.View;

import com.example.stickers.StickerPackDetailsActivity;

/**
 * Closes the rating dialog and then hands the details activity on for rating.
 */
public final class RateNowClickListener implements View.OnClickListener {

    public final StickerPackDetailsActivity activity;
    public final Dialog dialog;

    public RateNowClickListener(StickerPackDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        AppUtils.requestReview(activity);
    }
}
