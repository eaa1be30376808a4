// Stand-in for the in-app review manager; there is no store, so the review flow completes at once.
package a.f.b.f.a.e;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

public class f_2 {
    private final Context context;
    public final Handler b = new Handler(Looper.getMainLooper());

    public f_2(Context context) {
        this.context = context;
    }

    /** Returns a task already completed with a {@link ReviewInfo}. */
    public a.f.b.f.a.g.r requestReviewFlow() {
        Intent intent = new Intent(context, PlayCoreDialogWrapperActivity.class);
        PendingIntent confirmation = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        a.f.b.f.a.g.r task = new a.f.b.f.a.g.r();
        task.f(new ReviewInfo(confirmation, true));
        return task;
    }
}
