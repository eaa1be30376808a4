// Stand-in for the task executors: a runs its work on the main thread.
package a.f.b.f.a.g;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class e_2 {
    public static final Executor a = work -> new Handler(Looper.getMainLooper()).post(work);
}
