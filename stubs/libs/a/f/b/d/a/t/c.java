// Stand-in for the mobile ads interstitial; no ad server: every load succeeds on the main thread.
package a.f.b.d.a.t;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class c extends a.f.b.d.a.a0.a_2 {
    public static void f(Context context, String adUnitId, a_2 request, d loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new c()));
    }
}
