// Stand-in for the in-app review info.
package com.google.android.play.core.review;

import android.app.PendingIntent;

public class ReviewInfo {
    private final PendingIntent confirmation;
    private final boolean completesAtOnce;

    public ReviewInfo(PendingIntent confirmation, boolean completesAtOnce) {
        this.confirmation = confirmation;
        this.completesAtOnce = completesAtOnce;
    }

    /** The intent that opens the review screen. */
    public PendingIntent a() {
        return confirmation;
    }

    /** Whether the flow completes without showing a review screen. */
    public boolean b() {
        return completesAtOnce;
    }
}
