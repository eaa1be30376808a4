// Stand-in for AndroidX fragment transaction (shortened names as the app calls them); commit runs at once.
package f.l.b;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final c0 manager;
    private final List<Runnable> ops = new ArrayList<>();

    public a_2(c0 manager) {
        this.manager = manager;
    }

    /** Add op: containerId 0 means no container. */
    public void c(int containerId, m fragment, String tag, int op) {
        ops.add(() -> fragment.attach(manager.activity,
                containerId == 0 ? null : (ViewGroup) manager.activity.findViewById(containerId)));
    }

    /** Commit. */
    public void g() {
        for (Runnable op : ops) op.run();
        ops.clear();
    }
}
