package app.ads;

import android.app.Activity;
import android.content.Intent;

import com.calvania.pelvonex.MainActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import app.ads2.AppLog;
import f.e.b.d.a.f.b;
import f.e.b.d.a.f.c;
import f.e.b.d.a.h.a;
import f.e.b.d.a.h.n;
import f.e.b.d.a.h.r_2;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class ReviewFlowListener<ResultT> implements a<ReviewInfo> {
    public final MainActivity activity;
    public final c reviewManager;

    @Override
    public final void a(r_2<ReviewInfo> request) {
        r.o.c.j.e(request, "request");
        // On failure only the error is logged, and no review screen is started.
        if (request.f()) {
            Object result = request.e();
            r.o.c.j.d(result, "request.result");
            ReviewInfo reviewInfo = (ReviewInfo) result;
            c manager = this.reviewManager;
            Activity activity = this.activity;
            Objects.requireNonNull(manager);
            // The wrapper activity receives the confirmation intent, the current system UI
            // visibility as window_flags, and a result receiver that completes taskSource. That
            // task is the flow returned below.
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            n taskSource = new n<>();
            intent.putExtra("result_receiver", new b(manager.b, taskSource));
            activity.startActivity(intent);
            r_2 flow = taskSource.a;
            r.o.c.j.d(flow, "manager.launchReviewFlow(this, reviewInfo)");
            ReviewCompleteListener onComplete = ReviewCompleteListener.instance;
            Executor executor = f.e.b.d.a.h.e.a;
            // The completion listener only logs, so the game does not wait on the outcome of the
            // review.
            flow.b.a(new f.e.b.d.a.h.g<>(executor, onComplete));
            flow.c();
            r.o.c.j.d(flow, "flow.addOnCompleteListen\u2026tener\")\n                }");
            return;
        }
        AppLog appLog = AppLog.instance;
        StringBuilder message = f.c.b.a.a.n("requestReview.fail: ");
        message.append(request.d());
        AppLog.log(message.toString());
    }

    public ReviewFlowListener(MainActivity activity, c reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }
}
