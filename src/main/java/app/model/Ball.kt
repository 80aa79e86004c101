/*
 * Represents one ball by its top-left offsets and animates them, calling the supplied draw
 * callback after each change. Each animation starts in a GlobalScope coroutine on the main
 * dispatcher and reuses one of two animators. moveVia and translateTo share moveAnimator, so
 * starting one cancels the other, while pushTo uses pushAnimator. moveVia hands over to pushTo on
 * its final frame.
 */
package app.model

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.view.animation.LinearInterpolator
import app.ads2.AppLog
import app.ads2.Paints
import game.animation.EaseType
import game.animation.Easing
import app.sound.Sound
import app.sound2.SoundPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class Ball(
    @JvmField
    val number: Int,
    @JvmField
    var color: BallColor,
    @JvmField
    val size: BallSize,
    @JvmField
    var offsetX: Float = 0f,
    @JvmField
    var offsetY: Float = 0f
) {
    @JvmField
    val moveAnimator = ValueAnimator()
    @JvmField
    val pushAnimator = ValueAnimator()

    /**
     * The centre is half the size plus the offset; for example, a width of 80 and an offsetX of 40
     * give 80.
     */
    fun centerX() = size.width / 2 + offsetX
    fun centerY() = (size.height / 2 + offsetY)

    /**
     * Eases from from to stopover in 160 ms, then bounces on to to through pushTo. from is
     * overwritten with the stopover coordinates, so the caller's PointF changes.
     */
    fun moveVia(from: PointF, stopover: PointF, to: PointF, withSound: Boolean, draw: () -> Unit) {
        val moveDeltaX = stopover.x - from.x
        val moveDeltaY = stopover.y - from.y
        GlobalScope.launch(Dispatchers.Main) {
            if (moveAnimator.isRunning) {
                moveAnimator.cancel()
            }

            moveAnimator.setFloatValues(0f, 1f)
            // The animator is reused across calls, so old listeners are dropped first; otherwise
            // earlier closures would also move the ball on each frame.
            moveAnimator.removeAllUpdateListeners()
            moveAnimator.addUpdateListener {
                val v = it.animatedValue as Float
                val easeV = Easing.instance.ease(EaseType.EaseQuadOut, v, 0f)
                offsetX = from.x + moveDeltaX * easeV
                offsetY = from.y + moveDeltaY * easeV

                draw()
                // Only the last frame of a run that is not cancelled reaches 1f, so a cancelled
                // move never starts the push.
                if (v == 1f) {
                    // continue from the stopover into the push animation
                    from.x = stopover.x
                    from.y = stopover.y
                    pushTo(from, to, withSound, draw)
                }
            }
            moveAnimator.duration = 160
            moveAnimator.interpolator = LinearInterpolator()
            moveAnimator.start()
        }
    }

    /**
     * The sound plays at call time, before the coroutine starts. X snaps to to.x at once and only
     * y animates; for example, with from.y 100 and to.y 300 the ball is at 200 when the eased
     * value is 0.5.
     */
    fun pushTo(from: PointF, to: PointF, withSound: Boolean, draw: () -> Unit) {
        if (withSound) {
            SoundPlayer.playSound(Sound.Push.name)
        }

        val moveDeltaY = to.y - from.y
        GlobalScope.launch(Dispatchers.Main) {
            if (pushAnimator.isRunning) {
                pushAnimator.cancel()
            }

            pushAnimator.setFloatValues(0f, 1f)
            pushAnimator.removeAllUpdateListeners()
            pushAnimator.addUpdateListener {
                val v = it.animatedValue as Float
                val easeV = Easing.instance.ease(EaseType.EaseBounceOut, v, 0f)
                offsetX = to.x
                offsetY = from.y + moveDeltaY * easeV

                draw()
            }
            pushAnimator.duration = 500
            pushAnimator.interpolator = LinearInterpolator()
            pushAnimator.start()
        }
    }

    fun draw(canvas: Canvas, bitmap: Bitmap?) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, offsetX, offsetY, null)
        }

        if (AppLog.debugEnabled) {
            // The baseline is lowered by 0.35 of the text size so the number sits roughly centred
            // on the ball.
            canvas.drawText(number.toString(), centerX(), centerY() + Paints.smallTextPaint.textSize * 0.35f, Paints.smallTextPaint)
        }
    }

    fun translateTo(x: Float, y: Float, draw: () -> Unit) {
        // The start and target are fixed at call time, and the final frame snaps to the exact
        // target and redraws.
        val start = PointF(offsetX, offsetY)
        val moveDeltaX = x - start.x
        val moveDeltaY = y - start.y
        GlobalScope.launch(Dispatchers.Main) {
            if (moveAnimator.isRunning) {
                moveAnimator.cancel()
            }

            moveAnimator.setFloatValues(0f, 1f)
            moveAnimator.removeAllUpdateListeners()
            moveAnimator.addUpdateListener {
                val v = it.animatedValue as Float
                val easeV = Easing.instance.ease(EaseType.EaseQuadOut, v, 0f)
                offsetX = start.x + moveDeltaX * easeV
                offsetY = start.y + moveDeltaY * easeV

                draw()
                if (v == 1f) {
                    offsetX = x
                    offsetY = y

                    draw()
                }
            }
            moveAnimator.duration = 300
            moveAnimator.interpolator = LinearInterpolator()
            moveAnimator.start()
        }
    }
}
