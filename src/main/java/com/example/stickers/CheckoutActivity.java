/*
 * Remove-ads screen that is also the purchases listener: onCreate sets up the layout, a blocking
 * progress dialog and the buttons, whose handlers live in separate listener classes. A store
 * result arrives in onPurchasesUpdated, while RedeemCallback answers a code check on this screen
 * and closes the shared loadingDialog. The email dialog is built on demand by showEmailDialog. The
 * purchase and the redeem paths both end in AdsManager.disableAds when they succeed.
 */
package com.example.stickers;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import app.stickers.ui.AdsManager;
import app.stickers.ui.BackKeyActivity;
import app.stickers.ui.CheckoutCloseListener;
import app.stickers.ui.CheckoutRemoveAdsClickListener;
import app.stickers.ui.EmailDialogClickListener;
import app.stickers.ui.RedeemCodeClickListener;

import java.util.List;

import pereira.animada.figurinhas.brasil.R;

/**
 * Remove-ads screen: buying through the store, redeeming a code, and the email of the buyer.
 */
public class CheckoutActivity extends BackKeyActivity implements PurchasesUpdatedListener {
    public h.a.a.v billingClient;
    /**
     * Shared with RedeemCallback, which cancels it on both of its reply paths.
     */
    public Dialog loadingDialog;
    public EditText codeEditText;
    /**
     * Text placed in the email field each time the email dialog opens; starts empty.
     */
    public String pendingText = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);

        billingClient = new h.a.a.v(this, this);

        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(new ProgressBar(this));
        // Not cancellable, so back presses and outside taps do not close the spinner while a
        // request runs.
        loadingDialog.setCancelable(false);

        codeEditText = findViewById(R.id.code_edit_text);
        ((TextView) findViewById(R.id.price)).setText(AdsManager.removeAdsPrice);

        findViewById(R.id.close).setOnClickListener(new CheckoutCloseListener(this));
        // The buy listener gets a CheckoutHolder wrapping this screen rather than the screen
        // itself.
        findViewById(R.id.buy).setOnClickListener(new CheckoutRemoveAdsClickListener(new CheckoutHolder(this)));
        findViewById(R.id.redeem).setOnClickListener(new RedeemCodeClickListener(this));
        // The email dialog is built anew on each tap rather than kept between taps.
        findViewById(R.id.set_email).setOnClickListener(view -> showEmailDialog());
    }

    public void showEmailDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_email);
        EditText emailField = dialog.findViewById(R.id.email_edit_text);
        emailField.setText(pendingText);
        // EmailDialogClickListener gets this screen, the field and the dialog, so it can read the
        // entry and close the dialog on OK.
        dialog.findViewById(R.id.ok).setOnClickListener(new EmailDialogClickListener(this, emailField, dialog));
        dialog.show();
    }

    /**
     * The store's answer to a purchase: only a completed purchase turns ads off.
     */
    @Override
    public void onPurchasesUpdated(a.c.a.a.f_2 result, List<Purchase> purchases) {
        // Ads turn off only when result.a is 0 and at least one purchase came with it; a null or
        // empty list, or any other value of result.a, shows the not-completed toast.
        if (result.a == 0 && purchases != null && !purchases.isEmpty()) {
            AdsManager.disableAds();
            Toast.makeText(this, "An\u00fancios removidos, obrigado!", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "Compra n\u00e3o conclu\u00edda.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * What the buy button's listener needs of this screen.
     */
    public static class CheckoutHolder {
        public final CheckoutActivity activity;

        public CheckoutHolder(CheckoutActivity activity) {
            this.activity = activity;
        }
    }
}
