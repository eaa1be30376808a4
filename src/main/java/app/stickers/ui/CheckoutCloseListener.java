/*
 * Closes the checkout screen on any click by calling finish on the activity given at construction.
 */
package app.stickers.ui;

import android.view.View;

import com.example.stickers.CheckoutActivity;

public final class CheckoutCloseListener implements View.OnClickListener {
    public final CheckoutActivity activity;
    public CheckoutCloseListener (CheckoutActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick (View it) {
        this.activity.finish();
    }
}
