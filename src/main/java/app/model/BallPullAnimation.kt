/*
 * Moves the ball vertically over 250 ms with back-in-out easing and redraws after each frame.
 * Unlike the Ball methods, run starts the animator directly on the caller's thread rather than in
 * a main-dispatcher coroutine.
 */
package app.model

import android.graphics.PointF
import android.view.animation.LinearInterpolator
import game.animation.EaseType
import game.animation.Easing

/**
 * Shares ball.pushAnimator, so running this cancels any push in progress; to supplies only x.
 */
class BallPullAnimation(private val ball: Ball, private val to: PointF, private val from: PointF, private val distance: Float, private val draw: () -> Unit) {
    fun run() {
        if (ball.pushAnimator.isRunning) {
            ball.pushAnimator.cancel()
        }

        ball.pushAnimator.setFloatValues(0f, 1f)
        ball.pushAnimator.removeAllUpdateListeners()
        ball.pushAnimator.addUpdateListener {
            val v = it.animatedValue as Float
            val easeV = Easing.instance.ease(EaseType.EaseBackInOut, v, 1f)
            ball.offsetX = to.x
            // When the eased value is 1, offsetY is from.y + distance; for example, 400 + (-120) =
            // 280.
            ball.offsetY = from.y + distance * easeV

            draw()
        }
        ball.pushAnimator.duration = 250
        ball.pushAnimator.interpolator = LinearInterpolator()
        ball.pushAnimator.start()
    }
}
