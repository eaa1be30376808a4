/*
 * Reacts to a failed review request by showing a short failure toast and storing 0 under
 * app_rate_us, where RateSuccessListener stores 9999.
 */
package app.stickers.ui;

import android.app.Activity;
import android.widget.Toast;

public final class RateFailureListener implements a.f.b.f.a.g.b {
    public final Activity activity;

    public RateFailureListener (Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(Exception e) {
        Toast.makeText(activity, "Falha à valiar, tente novamente na play store", Toast.LENGTH_SHORT).show();
        AppUtils.putInt(activity, "app_rate_us", 0);
    }
}
