// Stand-in for the mobile ads banner request (shortened builder name as the app calls it).
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * The builder is ignored here; the real request takes its settings from it.
     */
    public AdRequest(a_2 builder) {
    }

    public static class a_2 {
    }
}
