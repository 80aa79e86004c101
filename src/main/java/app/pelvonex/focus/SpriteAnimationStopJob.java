/*
 * Coroutine job for a SpriteAnimation. Both invoke and invokeSuspend only require the sprite
 * reference to be non-null and then return Unit, so running the job changes no state.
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
 * Job bound to one SpriteAnimation. The create method returns a new job for the same sprite with the
 * given completion.
 */
@DebugMetadata(c = "com.calvania.pelvonex.component.SpriteAnimation$stopAnimation$1", f = "SpriteAnimation.kt", l = {}, m = "invokeSuspend")
public final class SpriteAnimationStopJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Fixed at construction and passed unchanged to each copy that create makes.
    public final SpriteAnimation sprite;

    public SpriteAnimationStopJob(SpriteAnimation spriteAnimation, Continuation completion) {
        super(2, completion);
        this.sprite = spriteAnimation;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        Objects.requireNonNull(completion, "completion");
        // The completion's context is read and dropped; only the non-null check on completion has
        // an effect.
        completion.getContext();
        ResultKt.throwOnFailure(Unit.INSTANCE);
        Objects.requireNonNull(sprite);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Objects.requireNonNull(completion, "completion");
        return (Continuation<Unit>) (Continuation) new SpriteAnimationStopJob(this.sprite, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before the sprite check runs.
        ResultKt.throwOnFailure(result);
        Objects.requireNonNull(sprite);
        return Unit.INSTANCE;
    }
}
