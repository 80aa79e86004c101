/*
 * Each frame passes the raw animator value through Easing.ease with the animation's interpolator
 * and stores the result as progress before onDraw runs. Completion tests the raw value against 1,
 * not the eased value, so it does not depend on where the chosen curve ends.
 */
package app.pelvonex.focus;

import android.animation.ValueAnimator;

import game.animation.Easing;

/**
 * Drives a TranslateAnimation: the linear animator value runs 0 to 1 and is eased with the
 * animation's EaseType. The final frame reports the animation as complete.
 */
public final class FirstButtonClick implements ValueAnimator.AnimatorUpdateListener {
    public final TranslateAnimation animation;

    public FirstButtonClick(TranslateAnimation animation) {
        this.animation = animation;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (Float) valueAnimator.getAnimatedValue();
        animation.progress = Easing.instance.ease(animation.interpolator, value, 0.0f);
        animation.onDraw.invoke();
        // Only the final frame of a run that is not cancelled reports 1.
        if (value == 1.0f) {
            animation.onComplete.invoke(animation);
        }
    }
}
