// Stand-in for the review task; the stand-in's tasks only ever complete successfully.
package a.f.b.f.a.g;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class r {
    private final List<a_2> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;

    /** Whether the task completed successfully. */
    public boolean d() {
        return complete;
    }

    public Object c() {
        return result;
    }

    /** Completes the task with a result and tells the completion listeners. */
    public void f(Object result) {
        this.result = result;
        complete = true;
        for (a_2 listener : new ArrayList<>(listeners)) {
            listener.a(this);
        }
        listeners.clear();
    }

    /** Adds a completion listener; it runs at once when the task is already complete. */
    public void a(a_2 listener) {
        if (complete) {
            listener.a(this);
        } else {
            listeners.add(listener);
        }
    }

    /** Adds a failure listener; since these tasks never fail, it is never called. */
    public void b(Executor executor, b listener) {
    }
}
