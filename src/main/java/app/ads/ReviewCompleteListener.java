/*
 * Shared stateless listener for the Play review flow task; when the flow finishes, successfully or
 * not, it writes one debug log line.
 */
package app.ads;

import app.ads2.AppLog;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class ReviewCompleteListener implements OnCompleteListener<Void> {
    public static final ReviewCompleteListener instance = new ReviewCompleteListener();

    @Override
    public final void onComplete(Task<Void> task) {
        AppLog.instance.d("requestReview.addOnCompleteListener");
    }
}
