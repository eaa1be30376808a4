// Stand-in for AndroidX DialogFragment (shortened names as the app calls them).
package f.l.b;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

public class l extends m {
    /** Cancelable. */
    public boolean r0 = true;
    /** Shows a dialog instead of putting its view in a container. */
    public boolean s0 = true;

    /** onCreateDialog. */
    public Dialog D0(Bundle savedInstanceState) {
        // This is a plain platform Dialog, while AndroidX builds a themed one.
        return new Dialog(h());
    }

    public void A0(Intent intent) {
        h().startActivity(intent);
    }

    @Override
    void attach(Activity a, ViewGroup container) {
        super.attach(a, s0 ? null : container);
        if (!s0) return;
        Dialog dialog = D0(null);
        if (view != null) dialog.setContentView(view);
        dialog.setCancelable(r0);
        dialog.show();
    }
}
