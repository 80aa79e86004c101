/*
 * Coroutine body that cancels a FocusModal's alpha animator when it is running. create builds a
 * new instance for the same modal bound to the given completion, while invoke and invokeSuspend
 * each perform the running check and cancel directly, then return Unit.
 */
package app.feedback;

import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.calvania.pelvonex.feedback.FocusModal$stopAlphaAnimation$1", f = "FocusModal.kt", l = {}, m = "invokeSuspend")
public final class StopAlphaAnimation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

  public final FocusModal modal;

  @Override
  public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
    Continuation completion = (Continuation) continuation;
    Objects.requireNonNull(completion, "completion");
    FocusModal focusModal = this.modal;
    completion.getContext();
    Unit result = Unit.INSTANCE;
    ResultKt.throwOnFailure(result);
    if (focusModal.alphaAnimator.isRunning()) {
      focusModal.alphaAnimator.cancel();
    }
    return result;
  }

  @Override
  public final Object invokeSuspend(Object state) {
    // throwOnFailure rethrows if the resumption value carries a failure, before the animator is
    // touched.
    ResultKt.throwOnFailure(state);
    FocusModal focusModal = this.modal;
    // Only a running animator is cancelled; an idle or finished one is left alone.
    if (focusModal.alphaAnimator.isRunning()) {
      focusModal.alphaAnimator.cancel();
    }
    return Unit.INSTANCE;
  }

  public StopAlphaAnimation(FocusModal focusModal, Continuation completion) {
    super(2, completion);
    this.modal = focusModal;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    // A null completion is rejected with a NullPointerException naming completion.
    Objects.requireNonNull(completion, "completion");
    return (Continuation<Unit>) (Continuation) new StopAlphaAnimation(this.modal, completion);
  }
}
