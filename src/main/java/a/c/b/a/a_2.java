package a.c.b.a;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * String joins, and the common set-up of a dialog's window.
 */
public final class a_2 {

    /**
     * A null argument is joined as the text "null", as Java string concatenation does.
     */
    public static String f(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * The caller's builder keeps the appended text, so reusing one builder adds onto earlier
     * joins.
     */
    public static String h(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    public static String j(StringBuilder builder, String a, String b, String c, String d) {
        return builder.append(a).append(b).append(c).append(d).toString();
    }

    /**
     * Gives the window a plain background of the colour, sets whether the dialog can be cancelled
     * and the soft-input mode, and returns the window for its layout call.
     */
    public static Window t(int color, Window window, Dialog dialog, boolean cancelable, int softInputMode) {
        // The ColorDrawable replaces whatever background the window had from its theme.
        window.setBackgroundDrawable(new ColorDrawable(color));
        dialog.setCancelable(cancelable);
        window.setSoftInputMode(softInputMode);
        return window;
    }
}
