// Stand-in for the billing client's buy-intent request (shortened names as the app calls them).
package a.c.a.a;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class b0 implements Callable<Bundle> {
    private final c client;
    private final SkuDetails sku;

    /**
     * Drops type, params and extras, which the library sends to the store.
     */
    public b0(c client, int apiVersion, SkuDetails sku, String type, e_2 params, Bundle extras) {
        this.client = client;
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        return ask(client, sku);
    }

    // The store's answer: unpaid unless a test set it to answer paid.
    static Bundle ask(c client, SkuDetails sku) {
        Bundle answer = new Bundle();
        if (!c.answersPaid) {
            answer.putInt("RESPONSE_CODE", 3);
            answer.putString("DEBUG_MESSAGE", "Payment not made: the store answers unpaid.");
            return answer;
        }
        c.pendingSku = sku.b();
        Intent intent = new Intent(client.e, ProxyBillingActivity.class);
        answer.putInt("RESPONSE_CODE", 0);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(client.e, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }
}
