package app.pelvonex.focus;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.DecelerateInterpolator;

import m.a.a0;
import m.a.u0;

/**
 * Fades one line of text at a fixed position. The fade is started from the constructor by
 * launching StartJob, and it can be cancelled through stopAnimation.
 */
public final class FadeoutTextAnimation {
    public final ValueAnimator animator;
    public final long duration;
    public final Paint paint;
    public float progress;
    public final r.o.b.a<r.k> drawCallback;
    public final r.o.b.l<FadeoutTextAnimation, r.k> onComplete;
    public final String text;
    public final float x;
    public final float y;

    /**
     * The e and g methods run the same steps in the same order: cancel if running, configure, then
     * start the animator.
     */
    @r.m.j.a.e(c = "com.calvania.pelvonex.component.FadeoutTextAnimation$1", f = "FadeoutTextAnimation.kt", l = {}, m = "invokeSuspend")
    static final class StartJob extends r.m.j.a.h implements r.o.b.p<a0, r.m.d<? super r.k>, Object> {
        final FadeoutTextAnimation animation;

        StartJob(FadeoutTextAnimation fadeoutTextAnimation, r.m.d completion) {
            super(2, completion);
            this.animation = fadeoutTextAnimation;
        }

        @Override
        public final Object e(Object scope, Object continuation) {
            r.m.d completion = (r.m.d) continuation;
            r.o.c.j.e(completion, "completion");
            completion.getContext();
            r.k unit = r.k.a;
            f.e.b.c.a.z0(unit);
            // Cancelling first means a repeated start restarts the fade from the beginning instead
            // of reconfiguring an animator mid-run.
            if (animation.animator.isRunning()) {
                animation.animator.cancel();
            }
            // Animates from 1 down to 0 over the stored duration, slowing toward the end.
            animation.animator.setFloatValues(1.0f, 0.0f);
            // Removing older listeners leaves exactly one update listener after each start, so
            // repeated starts do not stack updates.
            animation.animator.removeAllUpdateListeners();
            animation.animator.addUpdateListener(new FadeoutTextUpdateListener(animation));
            animation.animator.setDuration(animation.duration);
            animation.animator.setInterpolator(new DecelerateInterpolator());
            animation.animator.start();
            return unit;
        }

        @Override
        public final r.m.d<r.k> a(Object value, r.m.d<?> completion) {
            r.o.c.j.e(completion, "completion");
            return (r.m.d<r.k>) (r.m.d) new StartJob(this.animation, completion);
        }

        @Override
        public final Object g(Object result) {
            f.e.b.c.a.z0(result);
            if (animation.animator.isRunning()) {
                animation.animator.cancel();
            }
            animation.animator.setFloatValues(1.0f, 0.0f);
            animation.animator.removeAllUpdateListeners();
            animation.animator.addUpdateListener(new FadeoutTextUpdateListener(animation));
            animation.animator.setDuration(animation.duration);
            animation.animator.setInterpolator(new DecelerateInterpolator());
            animation.animator.start();
            return r.k.a;
        }
    }

    public FadeoutTextAnimation(String text, float x, float y, Paint paint, long duration, r.o.b.a<r.k> draw, r.o.b.l<? super FadeoutTextAnimation, r.k> complete) {
        r.o.c.j.e(text, "text");
        r.o.c.j.e(paint, "paint");
        r.o.c.j.e(draw, "draw");
        r.o.c.j.e(complete, "complete");
        this.text = text;
        this.x = x;
        this.y = y;
        this.paint = paint;
        this.duration = duration;
        this.drawCallback = draw;
        this.onComplete = (r.o.b.l<FadeoutTextAnimation, r.k>) complete;
        this.animator = new ValueAnimator();
        // All animator setup runs inside the launched StartJob rather than directly in the
        // constructor, so the fade begins as soon as an instance exists.
        f.e.b.c.a.X(u0.f, m.a.a.k.b, null, new StartJob(this, null), 2, null);
    }

    /**
     * Stops by launching StopJob. The animator is cancelled only if it is still running, so a
     * second call does nothing.
     */
    public final void stopAnimation() {
        f.e.b.c.a.X(u0.f, m.a.a.k.b, null, new StopJob(this, null), 2, null);
    }

    @r.m.j.a.e(c = "com.calvania.pelvonex.component.FadeoutTextAnimation$stopAnimation$1", f = "FadeoutTextAnimation.kt", l = {}, m = "invokeSuspend")
    static final class StopJob extends r.m.j.a.h implements r.o.b.p<a0, r.m.d<? super r.k>, Object> {
        final FadeoutTextAnimation animation;

        StopJob(FadeoutTextAnimation fadeoutTextAnimation, r.m.d completion) {
            super(2, completion);
            this.animation = fadeoutTextAnimation;
        }

        @Override
        public final Object e(Object scope, Object continuation) {
            r.m.d completion = (r.m.d) continuation;
            r.o.c.j.e(completion, "completion");
            completion.getContext();
            r.k unit = r.k.a;
            f.e.b.c.a.z0(unit);
            if (animation.animator.isRunning()) {
                animation.animator.cancel();
            }
            return unit;
        }

        @Override
        public final r.m.d<r.k> a(Object value, r.m.d<?> completion) {
            r.o.c.j.e(completion, "completion");
            return (r.m.d<r.k>) (r.m.d) new StopJob(this.animation, completion);
        }

        @Override
        public final Object g(Object result) {
            f.e.b.c.a.z0(result);
            if (animation.animator.isRunning()) {
                animation.animator.cancel();
            }
            return r.k.a;
        }
    }

    public final void draw(Canvas canvas) {
        r.o.c.j.e(canvas, "canvas");
        // Alpha is progress scaled to 0..255, so progress is meant to stay in 0..1. For example,
        // progress 0.5 gives alpha 127.
        this.paint.setAlpha((int) (this.progress * 255));
        // The vertical offset is zero while progress is at least 0.5 and grows upward below that.
        // With text size 40 and progress 0.25, the baseline sits 10 pixels above y.
        canvas.drawText(this.text, this.x, this.y + (this.paint.getTextSize() * Math.min(0.0f, this.progress - 0.5f)), this.paint);
    }
}
