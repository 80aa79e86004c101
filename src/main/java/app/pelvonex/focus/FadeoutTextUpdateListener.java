/*
 * Each frame writes the animator's Float value into the animation's progress before calling
 * drawCallback, so the redraw sees the new value. onComplete receives the animation itself. The
 * animated value must be a Float, or the cast throws ClassCastException.
 */
package app.pelvonex.focus;

import android.animation.ValueAnimator;

/**
 * Drives a FadeoutTextAnimation: progress follows the animator from 1 down to 0, and the final
 * frame reports the animation as complete.
 */
public final class FadeoutTextUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FadeoutTextAnimation animation;

    public FadeoutTextUpdateListener(FadeoutTextAnimation animation) {
        this.animation = animation;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (Float) valueAnimator.getAnimatedValue();
        animation.progress = value;
        animation.drawCallback.invoke();
        // Only the final frame of a run that is not cancelled reports 0.
        if (value == 0.0f) {
            animation.onComplete.invoke(animation);
        }
    }
}
