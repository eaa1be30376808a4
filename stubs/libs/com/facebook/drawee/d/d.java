// Stand-in for the drawee controller listener (shortened names as the app calls them).
package com.facebook.drawee.d;

import android.graphics.drawable.Animatable;

public abstract class d {
    /** The image at the controller's request is shown. */
    public void d(String id, Object imageInfo, Animatable animatable) {
    }

    /** The image could not be loaded. */
    public void f(String id, Throwable throwable) {
    }
}
