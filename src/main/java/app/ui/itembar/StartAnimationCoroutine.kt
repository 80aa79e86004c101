/*
 * Restarts the item bar's animator as an endless 500 ms linear sweep from 0 to 1 and back, storing
 * each progress value and then calling onUpdate.
 */
package app.ui.itembar

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

fun ItemBar.startAnimation(onUpdate: () -> Unit) {
    if (animator.isRunning) {
        animator.cancel()
    }

    animator.setFloatValues(0f, 1f)
    // Clearing old listeners keeps repeated calls from stacking callbacks, which would fire
    // onUpdate several times per frame.
    animator.removeAllUpdateListeners()
    animator.addUpdateListener { animation ->
        animationProgress = animation.animatedValue as Float
        onUpdate()
    }
    animator.duration = 500
    animator.interpolator = LinearInterpolator()
    animator.repeatCount = ValueAnimator.INFINITE
    animator.repeatMode = ValueAnimator.REVERSE
    animator.start()
}
