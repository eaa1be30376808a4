// Stand-in for AndroidX ContextCompat (shortened names as the app calls them).
package f.i.c;

import android.content.Context;

public class a_2 {
    /** Color of colorId. */
    public static int b(Context context, int colorId) {
        // This needs API 23, while ContextCompat also works on older releases.
        return context.getColor(colorId);
    }
}
