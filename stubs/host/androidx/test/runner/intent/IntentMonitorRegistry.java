// Stand-in for the androidx.test monitor artifact, which no registry here serves; Robolectric calls it.
package androidx.test.runner.intent;

public final class IntentMonitorRegistry {
    /**
     * Ignores the monitor, unlike androidx.test, which keeps it for getInstance.
     */
    public static void registerInstance(IntentMonitor monitor) {
    }
}
