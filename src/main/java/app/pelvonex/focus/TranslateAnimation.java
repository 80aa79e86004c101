/*
 * Moves a bitmap, centered on start, toward end, with optional sine and cosine offsets that bend
 * the path. The constructor stores the distance to travel and launches StartCoroutine on the main
 * dispatcher. That coroutine sets up the ValueAnimator to run from 0 to 1 over duration with a
 * linear interpolator and a FirstButtonClick update listener. draw places the image from the
 * progress field. stopAnimation cancels the animator on the main dispatcher.
 */
package app.pelvonex.focus;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.animation.LinearInterpolator;

import game.animation.EaseType;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class TranslateAnimation {
    public final float amplitudeX;
    public final float amplitudeY;
    public final ValueAnimator animator;
    public final Bitmap image;
    public final EaseType interpolator;
    public final Function1<TranslateAnimation, Unit> onComplete;
    public final Function0<Unit> onDraw;
    public final PointF start;
    public final long startDelay;
    public final long duration;
    public float progress = 0.0f;
    public float deltaX = 0.0f;
    public float deltaY = 0.0f;

    /**
     * Coroutine body launched from the constructor that sets up and starts the animator on the
     * main thread.
     */
    @DebugMetadata(c = "com.example.pelvonex.component.TranslateAnimation$1", f = "TranslateAnimation.kt", l = {}, m = "invokeSuspend")
    final class StartCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            // Each launch gets a fresh instance tied to the given continuation, and the value
            // argument is ignored.
            return (Continuation<Unit>) (Continuation) new StartCoroutine(completion);
        }

        @Override
        public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
            return ((StartCoroutine) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // Rethrows if the coroutine was resumed with a failure result instead of running the
            // body.
            ResultKt.throwOnFailure(result);
            // Cancelling a running animator and clearing listeners first lets the setup begin from
            // a clean state with exactly one update listener.
            if (TranslateAnimation.this.animator.isRunning()) {
                TranslateAnimation.this.animator.cancel();
            }
            TranslateAnimation.this.animator.setFloatValues(0.0f, 1.0f);
            TranslateAnimation.this.animator.removeAllUpdateListeners();
            TranslateAnimation.this.animator.addUpdateListener(new FirstButtonClick(TranslateAnimation.this));
            // A delay of 0 or below leaves the animator's default start delay in place.
            if (TranslateAnimation.this.startDelay > 0) {
                TranslateAnimation.this.animator.setStartDelay(TranslateAnimation.this.startDelay);
            }
            TranslateAnimation.this.animator.setDuration(TranslateAnimation.this.duration);
            TranslateAnimation.this.animator.setInterpolator(new LinearInterpolator());
            // ValueAnimator.start needs a thread with a Looper, which the main dispatcher
            // supplies.
            TranslateAnimation.this.animator.start();
            return Unit.INSTANCE;
        }

        public StartCoroutine(Continuation completion) {
            super(2, completion);
        }
    }

    @DebugMetadata(c = "com.example.pelvonex.component.TranslateAnimation$stopAnimation$1", f = "TranslateAnimation.kt", l = {}, m = "invokeSuspend")
    final class StopCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new StopCoroutine(completion);
        }

        @Override
        public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
            return ((StopCoroutine) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            // Only cancels: progress keeps its last value, so draw keeps painting the image where
            // it stopped.
            if (TranslateAnimation.this.animator.isRunning()) {
                TranslateAnimation.this.animator.cancel();
            }
            return Unit.INSTANCE;
        }

        public StopCoroutine(Continuation completion) {
            super(2, completion);
        }
    }

    public TranslateAnimation(Bitmap image, PointF start, PointF end, float amplitudeX, float amplitudeY, EaseType interpolator, long startDelay, long duration, Function0<Unit> draw, Function1<? super TranslateAnimation, Unit> complete) {
        this.image = image;
        this.start = start;
        this.amplitudeX = amplitudeX;
        this.amplitudeY = amplitudeY;
        this.interpolator = interpolator;
        this.startDelay = startDelay;
        this.duration = duration;
        this.onDraw = draw;
        this.onComplete = (Function1<TranslateAnimation, Unit>) complete;
        this.animator = new ValueAnimator();
        // Only the distance to end is kept, so end itself is not stored.
        this.deltaX = end.x - start.x;
        this.deltaY = end.y - start.y;
        // The animator is set up later on the main thread, not before the constructor returns,
        // whatever thread builds the object.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new StartCoroutine(null));
    }

    public final void stopAnimation() {
        // Like the start, the cancel runs later on the main thread, not before this method
        // returns.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new StopCoroutine(null));
    }

    public final void draw(Canvas canvas) {
        // Starting at (100, 200) and ending at (300, 200), progress 0.5 gives offsetX 100, and
        // amplitudeX 40 adds sin(π/2) * 40 = 40 for 140.
        float offsetX = this.deltaX * this.progress;
        float offsetY = this.deltaY * this.progress;
        // optional sine/cosine offsets bend the straight path into an arc
        if (this.amplitudeX != 0.0f) {
            offsetX += ((float) Math.sin(this.progress * (float) Math.PI)) * this.amplitudeX;
        }
        // The cosine term is +amplitudeY at progress 0 and -amplitudeY at progress 1, so a nonzero
        // amplitudeY shifts both the start and the end point vertically. The sine term is zero at
        // both ends.
        if (this.amplitudeY != 0.0f) {
            offsetY += ((float) Math.cos(this.progress * (float) Math.PI)) * this.amplitudeY;
        }
        // Half the width and height are subtracted so the image is centered on the moving point.
        // getWidth and getHeight return ints, so the halves are rounded down.
        canvas.drawBitmap(this.image, (this.start.x - (this.image.getWidth() / 2)) + offsetX, (this.start.y - (this.image.getHeight() / 2)) + offsetY, null);
    }
}
