// Stand-in for AndroidX AlertDialog (shortened names as the app calls them).
package f.b.c;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public class g_2 {
    /** Builder. */
    public static class a_2 {
        public final AlertController.b a;

        public a_2(Context context) {
            a = new AlertController.b(context);
        }

        /** Creates the dialog from the params. */
        public AlertDialog a() {
            // Returns a platform dialog, where AndroidX returns its own AlertDialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(a.a).setMessage(a.f).setCancelable(a.m);
            if (a.g != null) builder.setPositiveButton(a.g, a.h);
            if (a.k != null) builder.setNeutralButton(a.k, a.l);
            return builder.create();
        }
    }
}
