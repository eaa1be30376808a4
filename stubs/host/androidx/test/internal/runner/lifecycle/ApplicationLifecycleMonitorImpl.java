// Stand-in for the androidx.test monitor artifact, which no registry here serves; Robolectric calls it.
package androidx.test.internal.runner.lifecycle;

import android.app.Application;
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitor;
import androidx.test.runner.lifecycle.ApplicationStage;

public class ApplicationLifecycleMonitorImpl implements ApplicationLifecycleMonitor {
    /**
     * Empty here; androidx.test tells each registered application lifecycle callback.
     */
    public void signalLifecycleChange(Application application, ApplicationStage stage) {
    }
}
