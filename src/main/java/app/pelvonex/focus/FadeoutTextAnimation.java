/*
 * Fades a line of text out. A ValueAnimator runs from 1 to 0 on a decelerating curve over the
 * given duration, and draw turns progress into the paint's alpha and an upward shift. The
 * constructor launches StartJob on the main dispatcher, and StartJob resets and starts the
 * animator. stopAnimation launches StopJob, which cancels the animator if it is running. Both jobs
 * run in GlobalScope, so no caller's scope cancels them, and their work happens after the
 * launching call returns.
 */
package app.pelvonex.focus;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.DecelerateInterpolator;

import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class FadeoutTextAnimation {
    /**
     * Created per instance, then configured, started and cancelled only by jobs dispatched on the
     * main thread.
     */
    public final ValueAnimator animator;
    /**
     * Animation length in milliseconds, passed to ValueAnimator.setDuration.
     */
    public final long duration;
    public final Paint paint;
    /**
     * Read by draw as a 0 to 1 fraction: 1 is fully opaque at the base position and 0 is fully
     * transparent.
     */
    public float progress;
    public final Function0<Unit> drawCallback;
    public final Function1<FadeoutTextAnimation, Unit> onComplete;
    public final String text;
    public final float x;
    public final float y;

    /**
     * The invoke and invokeSuspend methods run the same steps in the same order: cancel if
     * running, configure, then start the animator.
     */
    @DebugMetadata(c = "com.calvania.pelvonex.component.FadeoutTextAnimation$1", f = "FadeoutTextAnimation.kt", l = {}, m = "invokeSuspend")
    static final class StartJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        final FadeoutTextAnimation animation;

        StartJob(FadeoutTextAnimation fadeoutTextAnimation, Continuation completion) {
            super(2, completion);
            this.animation = fadeoutTextAnimation;
        }

        @Override
        public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
            Objects.requireNonNull(completion, "completion");
            completion.getContext();
            ResultKt.throwOnFailure(Unit.INSTANCE);
            // Cancelling first and clearing the listeners means a rerun restarts from 1 with
            // exactly one update listener instead of stacking them.
            if (animation.animator.isRunning()) {
                animation.animator.cancel();
            }
            animation.animator.setFloatValues(1.0f, 0.0f);
            animation.animator.removeAllUpdateListeners();
            animation.animator.addUpdateListener(new FadeoutTextUpdateListener(animation));
            animation.animator.setDuration(animation.duration);
            animation.animator.setInterpolator(new DecelerateInterpolator());
            animation.animator.start();
            return Unit.INSTANCE;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            Objects.requireNonNull(completion, "completion");
            return (Continuation<Unit>) (Continuation) new StartJob(this.animation, completion);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // A failed result is rethrown before any animator change.
            ResultKt.throwOnFailure(result);
            if (animation.animator.isRunning()) {
                animation.animator.cancel();
            }
            animation.animator.setFloatValues(1.0f, 0.0f);
            animation.animator.removeAllUpdateListeners();
            animation.animator.addUpdateListener(new FadeoutTextUpdateListener(animation));
            animation.animator.setDuration(animation.duration);
            animation.animator.setInterpolator(new DecelerateInterpolator());
            animation.animator.start();
            return Unit.INSTANCE;
        }
    }

    public FadeoutTextAnimation(String text, float x, float y, Paint paint, long duration, Function0<Unit> draw, Function1<? super FadeoutTextAnimation, Unit> complete) {
        Objects.requireNonNull(text, "text");
        Objects.requireNonNull(paint, "paint");
        Objects.requireNonNull(draw, "draw");
        Objects.requireNonNull(complete, "complete");
        this.text = text;
        this.x = x;
        this.y = y;
        this.paint = paint;
        this.duration = duration;
        this.drawCallback = draw;
        this.onComplete = (Function1<FadeoutTextAnimation, Unit>) complete;
        this.animator = new ValueAnimator();
        // The launch comes last, after every field is set, because StartJob reads animator and
        // duration from this instance when it runs.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new StartJob(this, null));
    }

    public final void stopAnimation() {
        // Cancellation is queued on the main dispatcher rather than done inline, so the animator
        // can still emit frames until the job runs.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new StopJob(this, null));
    }

    @DebugMetadata(c = "com.calvania.pelvonex.component.FadeoutTextAnimation$stopAnimation$1", f = "FadeoutTextAnimation.kt", l = {}, m = "invokeSuspend")
    static final class StopJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        final FadeoutTextAnimation animation;

        StopJob(FadeoutTextAnimation fadeoutTextAnimation, Continuation completion) {
            super(2, completion);
            this.animation = fadeoutTextAnimation;
        }

        @Override
        public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
            Objects.requireNonNull(completion, "completion");
            completion.getContext();
            ResultKt.throwOnFailure(Unit.INSTANCE);
            // Cancel applies only while running; an idle or finished animator is left as it is.
            if (animation.animator.isRunning()) {
                animation.animator.cancel();
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            Objects.requireNonNull(completion, "completion");
            return (Continuation<Unit>) (Continuation) new StopJob(this.animation, completion);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            if (animation.animator.isRunning()) {
                animation.animator.cancel();
            }
            return Unit.INSTANCE;
        }
    }

    public final void draw(Canvas canvas) {
        Objects.requireNonNull(canvas, "canvas");
        // Alpha is progress scaled to 0..255 and truncated, e.g. progress 0.25 gives 63.
        this.paint.setAlpha((int) (this.progress * 255));
        // The offset is zero while progress is at least 0.5 and grows to minus half the text size
        // at 0. With a 40 px text size, progress 0.25 draws 10 px above y and progress 0 draws 20
        // px above.
        canvas.drawText(this.text, this.x, this.y + (this.paint.getTextSize() * Math.min(0.0f, this.progress - 0.5f)), this.paint);
    }
}
