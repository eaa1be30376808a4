// Stand-in for the billing library's purchase listener.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(a.c.a.a.f_2 result, List<Purchase> purchases);
}
