/*
 * Second step of an in-app review. When the ReviewInfo request succeeds, its result goes with the
 * stored activity to launchReviewFlow, and the shared ReviewCompleteListener logs the end of the
 * flow. A failed request logs its exception instead and launches nothing.
 */
package app.ads;

import com.calvania.pelvonex.MainActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import app.ads2.AppLog;

import java.util.Objects;

public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final MainActivity activity;
    public final ReviewManager reviewManager;

    @Override
    public final void onComplete(Task<ReviewInfo> request) {
        if (request.isSuccessful()) {
            ReviewInfo reviewInfo = request.getResult();
            ReviewManager manager = this.reviewManager;
            // A listener built with a null manager throws NullPointerException here, before any
            // flow starts.
            Objects.requireNonNull(manager);
            Task<Void> flow = manager.launchReviewFlow(this.activity, reviewInfo);
            flow.addOnCompleteListener(ReviewCompleteListener.instance);
            return;
        }
        StringBuilder message = new StringBuilder("requestReview.fail: ");
        message.append(request.getException());
        AppLog.log(message.toString());
    }

    public ReviewFlowListener(MainActivity activity, ReviewManager reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }
}
