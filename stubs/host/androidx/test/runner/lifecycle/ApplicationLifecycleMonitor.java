// Stand-in for the androidx.test monitor artifact, which no registry here serves; Robolectric calls it.
package androidx.test.runner.lifecycle;

/**
 * No methods here; androidx.test declares add/removeLifecycleCallback.
 */
public interface ApplicationLifecycleMonitor {
}
