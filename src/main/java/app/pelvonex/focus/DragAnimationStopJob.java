/*
 * Coroutine job that stops a DragAnimation's animator. It is a two-argument suspend lambda whose
 * create method makes a copy bound to a new completion.
 */
package app.pelvonex.focus;

import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Stops the drag animation's animator. Both invoke and invokeSuspend cancel it only while it is running, so
 * stopping an idle or already stopped animation does nothing.
 */
@DebugMetadata(c = "com.calvania.pelvonex.component.DragAnimation$stopAnimation$1", f = "DragAnimation.kt", l = {}, m = "invokeSuspend")
public final class DragAnimationStopJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // The animation whose animator is cancelled; every copy made by create shares it.
    public final DragAnimation animation;

    // Arity 2 matches the scope and continuation parameters of Function2.
    public DragAnimationStopJob(DragAnimation animation, Continuation completion) {
        super(2, completion);
        this.animation = animation;
    }

    // Runs the job body directly on this instance.
    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        Objects.requireNonNull(completion, "completion");
        completion.getContext();
        ResultKt.throwOnFailure(Unit.INSTANCE);
        if (animation.animator.isRunning()) {
            animation.animator.cancel();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Objects.requireNonNull(completion, "completion");
        // Returns a new job for the same animation, tied to the given completion, so each start
        // runs on its own instance.
        return (Continuation<Unit>) (Continuation) new DragAnimationStopJob(this.animation, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, before the animator is touched.
        ResultKt.throwOnFailure(result);
        if (animation.animator.isRunning()) {
            animation.animator.cancel();
        }
        return Unit.INSTANCE;
    }
}
