package app.ads;

import app.ads2.AppLog;
import f.e.b.d.a.h.a;
import f.e.b.d.a.h.r_2;

/**
 * Shared instance that keeps no state. It only logs, whether the task succeeded or failed.
 */
public final class ReviewCompleteListener<ResultT> implements a<Void> {
    public static final ReviewCompleteListener instance = new ReviewCompleteListener<>();

    @Override
    public final void a(r_2<Void> task) {
        r.o.c.j.e(task, "it");
        AppLog appLog = AppLog.instance;
        r.o.c.j.e("requestReview.addOnCompleteListener", "message");
    }
}
