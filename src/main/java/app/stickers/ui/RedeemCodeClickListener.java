/*
 * Click handler that checks the code typed on the checkout screen. It shows the loading dialog
 * first, then either sends a GET through ServerRequest with a RedeemCallback or rejects the code
 * locally.
 */
package app.stickers.ui;

import android.view.View;
import android.widget.Toast;

import com.example.stickers.CheckoutActivity;

import java.util.HashMap;

public final class RedeemCodeClickListener implements View.OnClickListener {
    public final CheckoutActivity activity;

    @Override
    public final void onClick(View view) {
        CheckoutActivity activity = this.activity;

        activity.loadingDialog.show();

        String code = activity.codeEditText.getText().toString();
        // Only codes of exactly 8 characters are sent; any other length cancels the loading dialog
        // shown above and shows an invalid-code toast.
        if(code.length() == 8) {
            String validateUrl = a.c.b.a.a_2.f("https://stickers-api.example/figurinhas", "/ads/active/", code);
            new ServerRequest(activity).send(validateUrl, "GET", new HashMap<>(), "SERVERS", new RedeemCallback(activity, code));
        } else {
            activity.loadingDialog.cancel();
            Toast.makeText(activity, "C\u00d3DIGO INVALIDO!", Toast.LENGTH_LONG).show();
        }
    }

    public RedeemCodeClickListener(CheckoutActivity activity) {
        this.activity = activity;
    }
}
