package app.ui

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import game.layout.ColorStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * A custom button class that extends a RectF. Can bind callbacks, color style, and lock state
 *
 * @param left the position in pixels from the left of the screen
 * @param top the position in pixels from the top of the screen
 * @param right the position in pixels of the right side, 250 pixels right of [left] by default
 * @param bottom the position in pixels of the bottom side, 100 pixels below [top] by default
 *
 */
@Suppress("MemberVisibilityCanBePrivate")
open class TouchButton(
    left: Float = 0f,
    top: Float = 0f,
    right: Float = 250f + left,
    bottom: Float = 100f + top,
) : RectF(left, top, right, bottom) {
    companion object {
        const val ZERO_INDEX = 0
    }

    /** Progress of the press animation, from 0 to 1 */
    @JvmField
    var progress: Float = 0f

    /** The property for determining if the button is locked. Locked buttons consume touches inside their bounds but do not react to them. */
    @JvmField
    var locked = false

    /** A value tracking whether the button is currently being pressed */
    @JvmField
    var touching = false

    /** The long press job started on touch down */
    @JvmField
    var touchJob: Job? = null

    /** Stored x value of [MotionEvent.ACTION_DOWN] */
    @JvmField
    var downX = 0f

    /** Stored y value of [MotionEvent.ACTION_DOWN] */
    @JvmField
    var downY = 0f

    /** The color object to use for the corresponding color style. */
    @JvmField
    var color = ColorStyle.SteelBlue

    /** Paint used to color the fill of the button. */
    @JvmField
    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        color = 0x99000000.toInt()
        style = Paint.Style.FILL
    }

    /** Paint used to color the touch overlay of the button. */
    @JvmField
    val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        color = 0x40000000
        style = Paint.Style.FILL
    }

    /** Paint used for text. */
    @JvmField
    var textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
        // Sized from the height at construction only; the default 100 pixel height gives 35.
        textSize = height() * 0.35f
    }

    /** Paint used for the shadow drawn as Paint effects. */
    @JvmField
    var shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = this@TouchButton.color.paintColor
        setShadowLayer(3f, 0f, 3f, Color.BLACK)
    }

    /** Secondary text label. */
    @JvmField
    var subtitle = ""

    /** Label text that displays what the button does */
    @JvmField
    var text = ""

    /** Color of the label text */
    @JvmField
    var labelColor = color.labelColor

    /** List of labels */
    @JvmField
    var labels = arrayListOf<String>()

    /**
     * Whether the button is enabled.
     */
    @JvmField
    var enabled = true

    /** Whether the button is active. Inactive buttons ignore touches. */
    @JvmField
    var active = true

    /** Whether the press and fade animations run */
    @JvmField
    var animated = true

    /** The radius of the corners */
    @JvmField
    var radius = 7f

    /** The elevation of the shadow */
    @JvmField
    var elevation = 30f

    /** Duration of the press animation in milliseconds */
    @JvmField
    var duration = 300L

    /** Animates the press progress. */
    @JvmField
    val pressAnimator = ValueAnimator()

    /** Animates the highlight fade. */
    @JvmField
    val fadeAnimator = ValueAnimator()

    /** Additional animator, cancelled when the button is destroyed. */
    @JvmField
    val glowAnimator = ValueAnimator()

    /** Deactivates the button and cancels its long press job and animators. */
    open fun destroy() {
        // Cleared first so touches are ignored straight away.
        active = false
        touchJob?.cancel()
        // The animators are cancelled on the main thread, where touch handling starts them.
        GlobalScope.launch(Dispatchers.Main) {
            if (pressAnimator.isRunning) pressAnimator.cancel()
            if (fadeAnimator.isRunning) fadeAnimator.cancel()
            if (glowAnimator.isRunning) glowAnimator.cancel()
        }
    }

    /**
     * Handles a touch event for the button.
     *
     * @param event [MotionEvent] from [View.onTouchEvent]
     * @param draw a callback to invalidate the [View]
     * @param down called with false on touch down and with true after a long press
     * @param move called while a touch moves inside the button
     * @param up called when a touch is released inside the button
     */
    fun handleTouch(
        event: MotionEvent,
        draw: () -> Unit,
        down: (Boolean) -> Unit,
        move: () -> Unit,
        up: () -> Unit,
    ): Boolean {
        // Inactive buttons return false so the event can go to whatever else handles it.
        if (!active) return false
        // A locked button claims touches inside its bounds so nothing beneath reacts, but runs no
        // callbacks or animation.
        if (locked) return contains(event.x, event.y)
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                onTouchDown(event, draw, down)
            }
            MotionEvent.ACTION_MOVE -> {
                if (touching) {
                    if (contains(event.x, event.y)) {
                        // Movement within 12 pixels of the down point on both axes keeps the long
                        // press pending; moving further cancels it but the move is still reported.
                        if (touchJob == null || abs(downX - event.x) <= 12f && abs(downY - event.y) <= 12f) {
                            move()
                        } else {
                            touchJob?.cancel()
                            move()
                        }
                    } else {
                        // Leaving the bounds ends the touch, so later moves and the up of this
                        // gesture return false.
                        release(draw)
                    }
                    true
                } else {
                    false
                }
            }
            MotionEvent.ACTION_UP -> {
                if (touching) {
                    // The touch always ends on up, but the up callback fires only if the finger is
                    // still inside the bounds.
                    release(draw)
                    if (contains(event.x, event.y)) {
                        up()
                    }
                    true
                } else {
                    false
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture ends the touch, with its long press, but runs no up callback.
                if (touching) {
                    release(draw)
                    true
                } else {
                    false
                }
            }
            else -> {
                false
            }
        }
    }

    /**
     * Handles a touch down event for the button and starts the long press job and the press animation.
     *
     * @param event [MotionEvent] from [View.onTouchEvent]
     * @param draw a callback to invalidate the [View]
     * @param down called with false on touch down and with true after a long press
     */
    open fun onTouchDown(event: MotionEvent, draw: () -> Unit, down: (Boolean) -> Unit): Boolean =
        if (contains(event.x, event.y)) {
            // After 1200 ms held, down(true) runs on the default dispatcher, then the touch is
            // released on the main thread.
            touchJob = GlobalScope.launch {
                delay(1200L)
                down(true)
                GlobalScope.launch(Dispatchers.Main) { release(draw) }
            }
            touching = true
            downX = event.x
            downY = event.y
            // Restores full highlight opacity, since an earlier fade may have left it partly
            // transparent.
            highlightPaint.alpha = 0x40
            // Captured here because inside apply below, duration means the animator's own
            // duration.
            val time = duration
            if (animated) {
                // A running fade would keep lowering the highlight alpha and reset progress during
                // the new press.
                if (fadeAnimator.isRunning) fadeAnimator.cancel()
                if (pressAnimator.isRunning) pressAnimator.cancel()
                pressAnimator.apply {
                    setFloatValues(0f, 1f)
                    // The animators are reused for every press, so old listeners must be dropped
                    // before adding a new one.
                    removeAllUpdateListeners()
                    addUpdateListener(FadeListener(this@TouchButton, 1f, draw))
                    duration = time
                    interpolator = LinearInterpolator()
                    start()
                }
            }
            down(false)
            true
        } else false

    /**
     * Starts an animation where the highlight of the button fades out.
     *
     * @param initial the start value of the fade.
     * @param final the end value of the fade. The press progress is reset when it is reached.
     * @param duration the time in milliseconds the animation will take to run.
     * @param draw a callback to invalidate the [View], called on every animation update
     */
    fun startFade(initial: Float, final: Float, duration: Long, draw: () -> Unit) {
        if (!animated) return
        if (fadeAnimator.isRunning) fadeAnimator.cancel()
        fadeAnimator.apply {
            val max = 0x40
            setFloatValues(initial, final)
            removeAllUpdateListeners()
            addUpdateListener { animation ->
                val v = animation.animatedValue as Float
                // Alpha falls from 0x40 to 0 as v goes from 0 to 1; at v = 0.5 it is 32.
                highlightPaint.alpha = (max - max * v).toInt()
                // Progress is reset only once the fade has fully run.
                if (v == final) progress = 0f
                draw()
            }
            // Qualified because the duration parameter shadows the animator's property.
            this@apply.duration = duration
            interpolator = LinearInterpolator()
            start()
        }
    }

    /**
     * Ends the touch and fades the highlight out if the press animation has completed.
     *
     * @param draw a callback to invalidate the [View]
     */
    open fun release(draw: () -> Unit) {
        touchJob?.cancel()
        touching = false
        // If the press animation is still running, FadeListener starts the fade when it reaches 1,
        // so either path fades the highlight exactly once.
        if (progress == 1f) startFade(0f, 1f, 210L, draw)
    }

    /**
     * Draws the button's text onto the canvas
     *
     * @param canvas is the provided canvas for the implementation
     */

    open fun onDraw(canvas: Canvas) {
        if (text.isNotEmpty()) {
            // Shifts the baseline down so the text looks vertically centred; with textSize 35 that
            // is 12.25 pixels below centre.
            val y = centerY() + textPaint.textSize * 0.35f
            canvas.drawText(text, centerX(), y, textPaint)
        }
    }

    /** Sets the label color */
    fun setLabelColor(color: Int) {
        // Setting labelColor directly does not update textPaint; this keeps both in step.
        labelColor = color
        textPaint.color = color
    }


}
