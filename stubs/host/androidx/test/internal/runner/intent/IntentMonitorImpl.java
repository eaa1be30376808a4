// Stand-in for the androidx.test monitor artifact, which no registry here serves; Robolectric calls it.
package androidx.test.internal.runner.intent;

import android.content.Intent;
import androidx.test.runner.intent.IntentMonitor;

public class IntentMonitorImpl implements IntentMonitor {
    /**
     * Empty here; androidx.test passes the intent to each registered IntentCallback.
     */
    public void signalIntent(Intent intent) {
    }
}
