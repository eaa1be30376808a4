// Stand-in for the billing wrapper's product (shortened names as the app calls them).
package h.a.a.y;

import com.android.billingclient.api.SkuDetails;

public class c {
    /** Product id. */
    public String a;
    public SkuDetails c;

    public c(SkuDetails details) {
        a = details.b();
        c = details;
    }
}
