// Stand-in for the Material BottomSheetDialog (shortened names as the app calls them): content at the bottom, full width.
package a.f.b.e.h;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Cannot be dragged away, unlike Material's.
 */
public class d extends Dialog {
    public d(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window w = getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
