package app.ui

import android.animation.ValueAnimator

/** Tracks the press progress and starts the fade once the press animation completes after the touch has ended. */
class FadeListener(
    val button: TouchButton,
    val final: Float,
    val draw: () -> Unit,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        button.progress = animation.animatedValue as Float
        // Finger already lifted when the press completed, so release did not fade; the fade starts
        // here instead.
        if (button.progress == final && !button.touching) {
            button.pressAnimator.cancel()
            button.startFade(0f, 1f, 210L, draw)
        }
        draw()
    }
}
