/*
 * Coroutine job for a FadeoutImageAnimation. Its invoke and invokeSuspend only check that the
 * animation reference is non-null and then return Unit. A null animation surfaces as a
 * NullPointerException when the job runs, not when it is built.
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
 * Job bound to one FadeoutImageAnimation. The create method creates a new job for that same animation
 * with the given completion.
 */
@DebugMetadata(c = "com.calvania.pelvonex.component.FadeoutImageAnimation$stopAnimation$1", f = "FadeoutImageAnimation.kt", l = {}, m = "invokeSuspend")
public final class FadeoutImageStopJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Set once by the constructor and passed unchanged to every copy that create makes.
    public final FadeoutImageAnimation animation;

    public FadeoutImageStopJob(FadeoutImageAnimation fadeoutImageAnimation, Continuation completion) {
        super(2, completion);
        this.animation = fadeoutImageAnimation;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        Objects.requireNonNull(completion, "completion");
        // The context is read and dropped; in practice only the non-null check on completion takes
        // effect.
        completion.getContext();
        ResultKt.throwOnFailure(Unit.INSTANCE);
        Objects.requireNonNull(animation);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Objects.requireNonNull(completion, "completion");
        return (Continuation<Unit>) (Continuation) new FadeoutImageStopJob(this.animation, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed result before the null check, so a failure takes precedence over a
        // null animation.
        ResultKt.throwOnFailure(result);
        Objects.requireNonNull(animation);
        return Unit.INSTANCE;
    }
}
