package app.model;

/**
 * Stops the push and move animators of one ball, cancelling only the ones still running. e() and
 * g() do the same work. a() builds a new instance for the same ball with the new completion.
 */
public final class BallStopCoroutine extends r.m.j.a.h implements r.o.b.p_2<m.a.a0, r.m.d<? super r.k>, Object> {
    public final Ball ball;

    public BallStopCoroutine(Ball ball, r.m.d completion) {
        super(2, completion);
        this.ball = ball;
    }

    @Override
    public final r.m.d<r.k> a(Object value, r.m.d<?> completion) {
        r.o.c.j.e(completion, "completion");
        return (r.m.d<r.k>) (r.m.d) new BallStopCoroutine(this.ball, completion);
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        r.m.d completion = (r.m.d) continuation;
        r.o.c.j.e(completion, "completion");
        Ball ball = this.ball;
        completion.getContext();
        r.k unit = r.k.a;
        f.e.b.c.a.z0(unit);
        // The push animator is checked before the move animator. An animator that is not running
        // is left alone.
        if (ball.pushAnimator.isRunning()) {
            ball.pushAnimator.cancel();
        }
        if (ball.moveAnimator.isRunning()) {
            ball.moveAnimator.cancel();
        }
        return unit;
    }

    @Override
    public final Object g(Object result) {
        f.e.b.c.a.z0(result);
        if (this.ball.pushAnimator.isRunning()) {
            this.ball.pushAnimator.cancel();
        }
        if (this.ball.moveAnimator.isRunning()) {
            this.ball.moveAnimator.cancel();
        }
        return r.k.a;
    }
}
