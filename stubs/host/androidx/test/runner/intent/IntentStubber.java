// Stand-in for the androidx.test monitor artifact, which no registry here serves; Robolectric calls it.
package androidx.test.runner.intent;

import android.app.Instrumentation;
import android.content.Intent;

public interface IntentStubber {
    Instrumentation.ActivityResult getActivityResultForIntent(Intent intent);
}
