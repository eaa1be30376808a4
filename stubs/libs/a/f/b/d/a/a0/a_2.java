// Stand-in for the mobile ads interstitial base type; showing reports shown then dismissed.
package a.f.b.d.a.a0;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class a_2 {
    private a.f.b.d.a.l callback;

    public void c(a.f.b.d.a.l callback) {
        this.callback = callback;
    }

    public void e(Activity activity) {
        a.f.b.d.a.l shown = callback;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(shown::c);
        main.post(shown::a);
    }
}
