// Stand-in for the mobile ads banner listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(a.f.b.d.a.m error) {
    }
}
