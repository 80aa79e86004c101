/*
 * Sets up a tutorial scene with two tubes of four balls each. It loads its bitmaps in onLoad and
 * plays a scripted demo in onShow on a coroutine. The demo highlights one ball, slides a finger
 * image to a ball in the other tube and swaps the two balls. It then reports both tubes to the
 * stage and unlocks the next button. The coroutine writes selectedIndex, which draw reads to place
 * a glow, and every step calls refresh to redraw. A release on the unlocked button dismisses the
 * modal and invokes onComplete.
 */
package app.modal

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import app.ads2.Paints
import app.bitmap.BitmapOptions
import app.logo.loader.Root
import app.logo.loader.SceneBounds
import app.model.Ball
import app.model.BallColor
import app.model.BallSize
import app.model.BoardSize
import app.model.Game
import app.model.Stage
import app.model.Tube
import app.pelvonex.focus.BitmapButton
import app.sound.Sound
import app.sound2.SoundPlayer
import app.ui.SceneObject
import com.calvania.pelvonex.R
import game.animation.EaseType
import game.layout.Shape
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Tutorial modal that demonstrates exchanging a ball between two tubes. The next button stays
 * locked until the demonstration in onShow finishes.
 */
class ChangeTutorialModal(private val stage: Stage, private val onComplete: () -> Unit) : SceneObject(stage.root, SceneBounds.INSTANCE, false, 0) {

    /**
     * Sits 150 to the left of center and 390 below it; init locks it so the demo in onShow is the
     * only way it becomes usable.
     */
    private val nextButton = BitmapButton(context, R.drawable.bt_modal_next, centerX() - 150f, centerY() + 390f, Shape.Circle)
    private val tubes = ArrayList<Tube>()
    private val balls = ArrayList<Ball>()

    /**
     * Holds -1 when no ball glows; draw compares it against each ball's number, and the demo sets
     * it to 4 and back.
     */
    private var selectedIndex = -1

    /**
     * These stay unset until onLoad runs, so onLoad must come before onShow (which reads
     * imageTouchUp) and before draw.
     */
    private lateinit var imageChange: Bitmap
    private lateinit var imageTouchUp: Bitmap
    private lateinit var imageTube: Bitmap
    private lateinit var imageBallDarkOrange: Bitmap
    private lateinit var imageBallGreen: Bitmap

    private val howToUseText: String = context.getString(R.string.how_to_use)

    init {
        nextButton.locked = true
        clickToDismiss = false

        // Indices 0 to 3 become DarkOrange and 4 to 7 become OliveDrab.
        for (i in 0 until 8) {
            val ballColor = if (i < 4) BallColor.DarkOrange else BallColor.OliveDrab
            balls.add(Ball(i, ballColor, BallSize.Medium))
        }

        val tubeType = BoardSize.Medium4
        // The left tube spans centerX-292 to centerX-146, 146 wide and 476 tall around centerY;
        // rightRect mirrors it on the other side of center.
        val leftRect = RectF(
            centerX() - 2 * 146f,
            centerY() - 476f / 2,
            centerX() - 146f,
            centerY() + 476f / 2
        )
        tubes.add(Tube(0, leftRect, 4, tubeType))

        val rightRect = RectF(
            centerX() + 146f,
            centerY() - 476f / 2,
            centerX() + 2 * 146f,
            centerY() + 476f / 2
        )
        tubes.add(Tube(1, rightRect, 4, tubeType))

        // Left tube gets oranges 0, 1, 2 plus green 4, right tube gets orange 3 plus greens 5, 6,
        // 7, so swapping balls 4 and 3 sorts both tubes by color.
        tubes[0].pushBall(balls[0], null, false, false, true) {}
        tubes[0].pushBall(balls[1], null, false, false, true) {}
        tubes[0].pushBall(balls[2], null, false, false, true) {}
        tubes[0].pushBall(balls[4], null, false, false, true) {}

        tubes[1].pushBall(balls[3], null, false, false, true) {}
        tubes[1].pushBall(balls[5], null, false, false, true) {}
        tubes[1].pushBall(balls[6], null, false, false, true) {}
        tubes[1].pushBall(balls[7], null, false, false, true) {}
    }

    override fun onLoad() {
        val options = BitmapOptions.argbOptions
        imageChange = BitmapFactory.decodeResource(context.resources, R.drawable.ic_shop_change, options)
        imageTouchUp = BitmapFactory.decodeResource(context.resources, R.drawable.app_finger_up, options)
        imageTube = BitmapFactory.decodeResource(context.resources, R.drawable.tube_medium_4_1, options)
        imageBallDarkOrange = BitmapFactory.decodeResource(context.resources, R.drawable.ball_1_dark_orange_medium, options)
        imageBallGreen = BitmapFactory.decodeResource(context.resources, R.drawable.ball_1_olive_drab_medium, options)
    }

    override fun onDetach() {
        nextButton.destroy()
    }

    override fun onShow() {
        // Demonstrates swapping the top balls of the two tubes, then unlocks the next button
        GlobalScope.launch {

            run {
                val source = balls[4]
                val target = balls[3]

                // Shows the finger over the ball to pick, then waits the same 1000 ms before the
                // pull sound and highlight.
                root.showFingerHint(source.centerX(), source.centerY(), 1_000, 1_000, 1)
                delay(1_000)

                SoundPlayer.playSound(Sound.Pull.name)
                selectedIndex = 4
                refresh()
                delay(1_000)
                root.fingerHint.stop()

                // The start and end points shift each ball center by -16, -27 plus half the finger
                // bitmap size; the width and height halves use integer division.
                val startX = source.centerX() - 16f + imageTouchUp.width / 2
                val startY = source.centerY() - 27f + imageTouchUp.height / 2
                val start = PointF(startX, startY)

                val endX = target.centerX() - 16f + imageTouchUp.width / 2
                val endY = target.centerY() - 27f + imageTouchUp.height / 2
                val end = PointF(endX, endY)

                // The delay below matches this 500 ms slide so the finger hint at the target
                // appears only after the slide ends.
                Root.showTranslateAnimation(root, imageTouchUp, start, end, 0f, 0f, EaseType.LINEAR, 0L, 500L, 0)
                delay(500)
                root.showFingerHint(target.centerX(), target.centerY(), 1_000, 500, 1)
                delay(1_000)

                SoundPlayer.playSound(Sound.Push.name)
                selectedIndex = -1
                refresh()

                delay(500)

                // Each ball animates toward the other's offsets, and each callback redraws per
                // step.
                source.translateTo(target.offsetX, target.offsetY) { refresh() }
                target.translateTo(source.offsetX, source.offsetY) { refresh() }

                delay(500)
            }

            // Runs after the scripted block, so the stage learns the new tube contents only once
            // the swap delays have passed.
            root.fingerHint.stop()
            tubes.forEach { tube ->
                stage.onTubeMoved(tube)
            }
            nextButton.locked = false
            refresh()
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        canvas.drawBitmap(imageChange, centerX() - imageChange.width / 2, centerY() - imageChange.height * 3, null)
        canvas.drawText(howToUseText, centerX(), centerY() - imageChange.height * 3.5f, Paints.largeTitlePaint)

        balls.forEach { ball ->
            if (ball.number == selectedIndex) {
                canvas.drawCircle(ball.centerX(), ball.centerY(), ball.size.width / 2, Paints.glowPaint)
            }
            val bitmap = if (ball.color == BallColor.DarkOrange) imageBallDarkOrange else imageBallGreen
            ball.draw(canvas, bitmap)
        }

        // Tubes are painted after the balls, so the tube bitmap lies over them.
        tubes.forEach { it.draw(canvas, imageTube) }

        nextButton.draw(canvas)

        // Draws the root's translate animations, which include the finger slide started in onShow.
        if (root.translateAnimations.isNotEmpty()) {
            root.translateAnimations.forEach {
                it.draw(canvas)
            }
        }

        root.fingerHint.draw(canvas)
    }

    /**
     * Gives the button first chance at the event; a handled event triggers a redraw and stops
     * there.
     */
    override fun handleTouch(event: MotionEvent): Boolean {
        nextButton.handleTouch(
            event, draw = {
                refresh()
            }, down = {}, move = {}, up = {
                onDismiss()
                onComplete()
            }
        ).let { result ->
            if (result) {
                refresh()
                return true
            }
        }
        // Returns true even when neither handler acts, so the modal consumes every touch.
        super.handleTouch(event)
        return true
    }

    /**
     * Checking isRecycled first makes repeated calls harmless.
     */
    override fun recycleBitmap() {
        if (!imageChange.isRecycled) imageChange.recycle()
        if (!imageTouchUp.isRecycled) imageTouchUp.recycle()
        if (!imageTube.isRecycled) imageTube.recycle()
        if (!imageBallDarkOrange.isRecycled) imageBallDarkOrange.recycle()
        if (!imageBallGreen.isRecycled) imageBallGreen.recycle()
    }
}
