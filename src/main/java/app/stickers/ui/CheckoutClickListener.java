/*
 * Click handler for the ad-removal offer dialog. It closes the dialog it was given, then starts
 * the checkout screen from the stored context, so the dialog is gone before checkout opens.
 */
package app.stickers.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.stickers.CheckoutActivity;

public final class CheckoutClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Context context;

    public CheckoutClickListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        context.startActivity(new Intent(context, CheckoutActivity.class));
    }
}
