/*
 * Handles the server's reply to a redeem code from the checkout screen: it closes the loading
 * dialog, reads the JSON "active" flag, and turns ads off through AdsManager when that flag is
 * true.
 */
package app.stickers.ui;

import android.widget.Toast;

import com.example.stickers.CheckoutActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of the redeem-code check: an active code turns ads off, anything else is refused.
 */
public final class RedeemCallback implements RemoteConfigListener {
    public final CheckoutActivity activity;
    public final String code;

    public RedeemCallback(CheckoutActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onResponse(String response) {
        // Both reply paths cancel the loading dialog first, so the screen is not left blocked.
        activity.loadingDialog.cancel();
        // A reply that is not JSON or lacks a usable "active" value, such as an empty body, leaves
        // this false and is reported as an invalid code.
        boolean active = false;
        try {
            active = new JSONObject(response).getBoolean("active");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (active) {
            AdsManager.disableAds();
            Toast.makeText(activity, "C\u00d3DIGO ATIVADO!", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, "C\u00d3DIGO INVALIDO!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(a.c.c.u error) {
        // A failed request gets its own retry message, distinct from an invalid code.
        activity.loadingDialog.cancel();
        Toast.makeText(activity, "Falha ao validar o c\u00f3digo, tente novamente.", Toast.LENGTH_LONG).show();
    }
}
