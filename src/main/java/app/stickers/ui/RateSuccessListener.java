/*
 * Reacts to a completed review request by showing a thank-you toast and storing 9999 under
 * app_rate_us, where RateFailureListener stores 0. The task argument is not read.
 */
package app.stickers.ui;

import android.app.Activity;
import android.widget.Toast;

public final class RateSuccessListener implements a.f.b.f.a.g.a_2 {
    public final Activity activity;

    public RateSuccessListener (Activity activity) {
        this.activity = activity;
    }
    @Override
    public final void a (a.f.b.f.a.g.r task) {
        Toast.makeText(activity, "Avaliação completa, Obrigado!", Toast.LENGTH_SHORT).show();
        AppUtils.putInt(activity, "app_rate_us", 9999);
    }
}
