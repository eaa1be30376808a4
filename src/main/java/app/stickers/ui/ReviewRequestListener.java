/*
 * Continues the in-app review request once the review info task completes. When task.d() holds,
 * the result is stored in the shared reference. Then either a new task is created and f(null) is
 * called on it, or PlayCoreDialogWrapperActivity is launched with a result receiver tied to a
 * completion source, whose task is used instead. Either way, the rate failure and success
 * listeners are attached to the resulting task.
 */
package app.stickers.ui;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ReviewRequestListener implements a.f.b.f.a.g.a_2 {
    public final AtomicReference reviewInfoRef;
    public final a.f.b.f.a.e.f_2 reviewManager;
    public final Activity activity;

    public ReviewRequestListener(AtomicReference reviewInfoRef, a.f.b.f.a.e.f_2 reviewManager, Activity activity) {
        this.reviewInfoRef = reviewInfoRef;
        this.reviewManager = reviewManager;
        this.activity = activity;
    }

    @Override
    public final void a(a.f.b.f.a.g.r task) {
        if (task.d()) {
            AdsManager.adsDismissed = false;

            // The task result is kept in the shared reference, so other code holding the same
            // reference sees it.
            reviewInfoRef.set((ReviewInfo) task.c());
            ReviewInfo reviewInfo = (ReviewInfo) reviewInfoRef.get();
            Objects.requireNonNull(reviewManager);

            a.f.b.f.a.g.r task2;
            if (reviewInfo.b()) {
                task2 = new a.f.b.f.a.g.r();
                task2.f(null);
            } else {
                // launch the in-app review flow
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());

                a.f.b.f.a.g.n completionSource = new a.f.b.f.a.g.n();
                intent.putExtra("result_receiver", new a.f.b.f.a.e.e_2(reviewManager.b, completionSource));
                activity.startActivity(intent);
                task2 = completionSource.a;
            }


            // Both branches leave task2 non-null, so the listeners are attached whenever task.d()
            // holds.
            RateFailureListener failureListener = new RateFailureListener(activity);
            Objects.requireNonNull(task2);
            task2.b(a.f.b.f.a.g.e_2.a, failureListener);
            task2.a(new RateSuccessListener(activity));


        }


    }
}
