// Stand-in for AndroidX PagerAdapter (shortened names as the app calls them).
package f.z.a;

import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 {
    /** Page count. */
    public abstract int c();

    /** Creates page position inside container and returns its view (null if none). */
    public abstract View instantiateItem(ViewGroup container, int position);
}
