// Stand-in for Play Core's ReviewManager: requestReviewFlow answers through the app's own tasks.
package o4;

import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.review.ReviewInfo;

import app.tasks.Task;
import app.tasks.TaskCompletionSource;

public final class e_2 {
    private final h_2 service;
    /** Receives the review dialog's result on the main thread. */
    public final Handler b = new Handler(Looper.getMainLooper());

    public e_2(h_2 service) {
        this.service = service;
    }

    /** requestReviewFlow */
    public Task<ReviewInfo> a() {
        TaskCompletionSource<ReviewInfo> source = new TaskCompletionSource<>();
        // Completes at once; Play Core's request can fail.
        source.setResult(service.requestReview());
        return source.task;
    }
}
