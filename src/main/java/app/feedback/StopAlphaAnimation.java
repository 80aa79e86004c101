package app.feedback;

import m.a.a0;

import r.k;
import r.m.d;
import r.m.j.a.e;
import r.m.j.a.h;
import r.o.b.p_2;
import r.o.c.j;

@e(c = "com.calvania.pelvonex.feedback.FocusModal$stopAlphaAnimation$1", f = "FocusModal.kt", l = {}, m = "invokeSuspend")
public final class StopAlphaAnimation extends h implements p_2<a0, d<? super k>, Object> {

  public final FocusModal modal;

  @Override
  public final Object e(Object scope, Object continuation) {
    d completion = (d) continuation;
    j.e(completion, "completion");
    FocusModal focusModal = this.modal;
    completion.getContext();
    k result = k.a;
    f.e.b.c.a.z0(result);
    // Cancels only while the animator is running, so an idle animator is left untouched.
    if (focusModal.alphaAnimator.isRunning()) {
      focusModal.alphaAnimator.cancel();
    }
    return result;
  }

  @Override
  public final Object g(Object state) {
    f.e.b.c.a.z0(state);
    FocusModal focusModal = this.modal;
    if (focusModal.alphaAnimator.isRunning()) {
      focusModal.alphaAnimator.cancel();
    }
    return k.a;
  }

  public StopAlphaAnimation(FocusModal focusModal, d completion) {
    super(2, completion);
    this.modal = focusModal;
  }

  @Override
  public final d<k> a(Object value, d<?> completion) {
    j.e(completion, "completion");
    // Each call builds a fresh instance bound to the same modal and the given completion.
    return (d) new StopAlphaAnimation(this.modal, completion);
  }
}
