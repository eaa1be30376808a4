// Stand-in for the billing client's legacy buy-intent request (shortened names as the app calls them).
package a.c.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class u implements Callable<Bundle> {
    private final c client;
    private final SkuDetails sku;

    public u(c client, SkuDetails sku, String type) {
        this.client = client;
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        return b0.ask(client, sku);
    }
}
