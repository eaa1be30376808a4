// Stand-in for the mobile ads banner: a blank view whose load reports success on the main thread.
package a.f.b.d.a.t;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class b extends View {
    private AdListener listener;

    public b(Context context) {
        super(context);
    }

    /**
     * Ignored here; the real banner requires it.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(a.f.b.d.a.g_2 size) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void a(AdRequest request) {
        AdListener target = listener;
        new Handler(Looper.getMainLooper()).post(target::onAdLoaded);
    }
}
