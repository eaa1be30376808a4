// Stand-in for AndroidX FragmentPagerAdapter (shortened names as the app calls them).
package f.l.b;

import android.view.View;
import android.view.ViewGroup;

public abstract class j0 extends f.z.a.a_2 {
    private final c0 manager;

    /**
     * The behavior is ignored here, unlike AndroidX.
     */
    public j0(c0 manager, int behavior) {
        this.manager = manager;
    }

    /** Item fragment for position. */
    public abstract m g(int position);

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        m fragment = g(position);
        fragment.attach(manager.activity, container);
        return fragment.view;
    }
}
