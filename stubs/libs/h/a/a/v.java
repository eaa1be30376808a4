// Stand-in for the billing wrapper (shortened names as the app calls them).
package h.a.a;

import android.content.Context;

import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class v {
    /** The client. */
    public a.c.a.a.b b;
    /** Loaded products. */
    public List<h.a.a.y.c> e = new ArrayList<>();

    /** Creates and connects the client, then loads the store's product list (one in-app product). */
    public v(Context context, PurchasesUpdatedListener listener) {
        b = new a.c.a.a.c(context, listener);
        try {
            // The list is fixed here and is not read from the store.
            e.add(new h.a.a.y.c(new SkuDetails("{\"productId\":\"remover_ads_app\",\"type\":\"inapp\","
                    + "\"price\":\"R$ 4,99\",\"price_amount_micros\":4990000,\"price_currency_code\":\"BRL\","
                    + "\"title\":\"Remover anúncios\",\"packageName\":\"" + context.getPackageName() + "\"}")));
        } catch (JSONException x) {
            throw new IllegalStateException(x);
        }
    }

    /** True when the product is loaded. */
    public boolean b(String productId) {
        for (h.a.a.y.c p : e) {
            if (p.a.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    /** True when the store holds a purchase of the product. */
    public boolean isPurchased(String productId) {
        return a.c.a.a.c.isPurchased(productId);
    }
}
