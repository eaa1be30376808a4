// Stand-in for AndroidX AlertController (shortened names as the app calls them).
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {
    /** Alert params. */
    public static class b {
        public final Context a;
        public CharSequence f;
        public boolean m = true;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence k;
        public DialogInterface.OnClickListener l;

        public b(Context context) {
            a = context;
        }
    }
}
