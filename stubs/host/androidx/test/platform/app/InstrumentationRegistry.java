// Stand-in for the androidx.test monitor artifact, which no registry here serves; Robolectric calls it.
package androidx.test.platform.app;

import android.app.Instrumentation;
import android.os.Bundle;

public final class InstrumentationRegistry {
    private static Instrumentation instrumentation;

    public static void registerInstance(Instrumentation instance, Bundle arguments) {
        instrumentation = instance;
    }

    /**
     * Null before registration in this stub; androidx.test throws IllegalStateException.
     */
    public static Instrumentation getInstrumentation() {
        return instrumentation;
    }
}
