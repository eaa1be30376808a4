// Stand-in for the billing library's purchase screen: the store completes the pending purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a.c.a.a.c.completePurchase();
        finish();
    }
}
