/*
 * Handles the accept button of a rating dialog. It clears AdsManager.adsDismissed, closes the
 * dialog, then starts a review through AppUtils.requestReview.
 */
package app.stickers.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

public final class RateAcceptListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Context context;

    public RateAcceptListener (Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick (final View it) {
        AdsManager.adsDismissed = false;
        dialog.dismiss();
        // The context must be an Activity, or the cast throws ClassCastException.
        AppUtils.requestReview((Activity) context);
    }
}
