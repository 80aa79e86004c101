/*
 * Fades the modal's text in by running the modal's shared alphaAnimator from alpha 0 to 255 over
 * 500 ms at a constant rate. Each frame writes the alpha into textPaint and then calls draw.
 */
package app.feedback;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Fades the focus message in from fully transparent; the partner of StopAlphaAnimation. Run it
 * on the main thread, where the ValueAnimator can start.
 */
public final class StartAlphaAnimation {

  public final FocusModal modal;
  public final Function0<Unit> draw;

  public StartAlphaAnimation(FocusModal focusModal, Function0<Unit> draw) {
    this.modal = focusModal;
    this.draw = draw;
  }

  public Unit run() {
    ValueAnimator animator = this.modal.alphaAnimator;
    // Cancelling first means a repeated start fades in again from transparent.
    if (animator.isRunning()) {
      animator.cancel();
    }
    animator.setIntValues(0, 255);
    // The animator belongs to the modal, so listeners added by an earlier call are still attached.
    // Clearing them keeps only this fade writing the alpha, and keeps each frame from running one
    // extra redraw for every earlier call.
    animator.removeAllUpdateListeners();
    animator.addUpdateListener(animation -> {
      // setIntValues makes the animated value an Integer, so this cast holds, and the value always
      // lies between 0 and 255.
      this.modal.textPaint.setAlpha((Integer) animation.getAnimatedValue());
      this.draw.invoke();
    });
    animator.setDuration(500L);
    animator.setInterpolator(new LinearInterpolator());
    animator.start();
    return Unit.INSTANCE;
  }
}
