// Stand-in for the kuassivi RipplePulseRelativeLayout (shortened names as the app calls them).
package com.kuassivi.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RipplePulseRelativeLayout extends RelativeLayout {
    public RipplePulseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the pulse: one grow-and-shrink, then it stops. */
    public void d() {
        animate().scaleX(1.1f).scaleY(1.1f).setDuration(400)
                .withEndAction(() -> animate().scaleX(1f).scaleY(1f).setDuration(400));
    }
}
