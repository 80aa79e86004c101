/*
 * Shows a box-opening modal. It plays the climbing or mountain-top sound and starts OpenBoxAdTask
 * on the main thread. In draw, a box background spins while three wiggle frames alternate, both
 * driven by animProgress. onShow waits for a touch or 1.5s, then cancels wiggleAnimator, plays the
 * open sound, sets boxOpened and starts OpenBoxCoinTask. After that, draw shows the root's
 * translate and fadeout animations instead of the box. onLoad must run before draw or
 * recycleBitmap, because they read the lateinit bitmaps it fills.
 */
package app.modal

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.view.MotionEvent
import app.bitmap.BitmapOptions
import app.logo.loader.SceneBounds
import app.model.Stage
import app.sound.Sound
import app.sound2.SoundPlayer
import app.ui.SceneObject
import com.calvania.pelvonex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OpenBoxModal(stage: Stage, internal val boxIndex: Int, private val isMountainTop: Boolean) :
	SceneObject(stage.root, SceneBounds.INSTANCE, false, 0) {
	/**
	 * Cancelled by stopAdAnimation only while running; nothing here configures or starts it.
	 */
	internal val wiggleAnimator: ValueAnimator = ValueAnimator()
	
	private val leftPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
		isAntiAlias = true
		textSize = 120f
		textAlign = Paint.Align.LEFT
		color = 0xFFFFD500.toInt()
		setShadowLayer(5f, 0f, 0f, Color.BLACK)
	}
	
	internal val centerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
		isAntiAlias = true
		textSize = 120f
		textAlign = Paint.Align.CENTER
		color = 0xFF7FFF00.toInt()
		setShadowLayer(5f, 0f, 0f, Color.BLACK)
	}
	
	/**
	 * Assigned only in onLoad, so reading these before then throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var imageBoxBg: Bitmap
	internal lateinit var imageCoin: Bitmap
	/**
	 * onLoad fills indexes 0..2, which every branch of draw's when reads by position.
	 */
	private val wiggleFrames: MutableList<Bitmap> = mutableListOf()
	
	/**
	 * Set once in onShow after the wait; it switches draw from the spinning box to the root's
	 * animations.
	 */
	private var boxOpened = false
	private var touched = false
	internal var animProgress = 0.0f
	
	companion object {
		const val INDEX_ZERO = 0
	}
	
	init {
		// A touch only records touched (and forwards to super), which ends the wait in onShow.
		clickToDismiss = false
		
		/**
		 * Start Ad Animation Here
		 */
		GlobalScope.launch(Dispatchers.Main) {
			OpenBoxAdTask(this@OpenBoxModal).run()
		}
		
		SoundPlayer.playSound(if (isMountainTop) Sound.MountainTop.name else Sound.Climbing.name)
	}
	
	/**
	 * Waits up to 150 * 10 ms = 1.5s, or until touched
	 */
	override fun onShow() {
		GlobalScope.launch {
			var counter = 0
			// Ends after 150 passes or at the first check that sees touched set, so a touch is
			// noticed within about 10 ms.
			while (counter < 150 && !touched) {
				counter += 1
				delay(10)
			}
			
			// Cancelling before boxOpened is set stops the wiggle before draw switches to the
			// opened view.
			stopAdAnimation()
			
			SoundPlayer.playSound(Sound.BoxOpen.name)
			
			boxOpened = true
			
			/**
			 * Start Coin Generation Animation Here
			 */
			GlobalScope.launch {
				OpenBoxCoinTask(
					this@OpenBoxModal,
					100
				).run()
			}
			// Requests a redraw so the next draw takes the boxOpened branch.
			refresh()
		}
	}
	
	override fun onLoad() {
		/**
		 * Prepare Bitmaps for animating the "open box" thing
		 */
		for (i in 1..3) {
			// Builds the names ic_box_wiggle_1 to ic_box_wiggle_3 at run time, so adding a frame
			// also requires changing the loop range and draw's cycle.
			val wiggleResId = context.resources.getIdentifier(
				"ic_box_wiggle_$i",
				"drawable",
				context.packageName
			)
			wiggleFrames.add(
				BitmapFactory.decodeResource(
					context.resources,
					wiggleResId,
					BitmapOptions.argbOptions
				)
			)
		}
		imageBoxBg = BitmapFactory.decodeResource(
			context.resources,
			R.drawable.ic_box_bg,
			BitmapOptions.argbOptions
		)
		imageCoin = BitmapFactory.decodeResource(
			context.resources,
			R.drawable.ic_coin_400,
			BitmapOptions.argbOptions
		)
	}
	
	override fun draw(canvas: Canvas) {
		canvas.drawColor(Color.BLACK)
		
		// Drawn in both states, right after the black clear, so the coin count stays under
		// everything else.
		root.drawCoinCount(canvas)
		
		if (boxOpened) {
			for (animation in root.translateAnimations) {
				animation.draw(canvas)
			}
			
			for (animation in root.fadeoutAnimations) {
				animation.draw(canvas)
			}
			return
		}
		
		// animProgress counts whole turns. For example, 1.25 gives 450 % 360 = 90 degrees.
		val angle = animProgress * 360 % 360
		val px: Float = imageBoxBg.width / 2f
		val py: Float = imageBoxBg.height / 2f
		// width / 2 is integer division, so an odd size truncates. For example, a width of 301
		// gives an offset of 150.
		val x: Float = centerX() - imageBoxBg.width / 2
		val y: Float = centerY() - imageBoxBg.height / 2
		
		val matrix = Matrix()
		matrix.reset()
		// Rotating about the bitmap's own centre before translating makes it spin in place.
		// Translating first would swing it around the canvas origin.
		matrix.postRotate(angle, px, py)
		matrix.postTranslate(x, y)
		
		canvas.drawBitmap(imageBoxBg, matrix, null)
		
		// Every 1/40 of animProgress advances one step of the cycle 0,1,2,1, so the frames
		// ping-pong. A negative animProgress gives a negative remainder, which falls to else.
		when (((animProgress * 40).toInt() % 4)) {
			0 -> {
				canvas.drawBitmap(
					wiggleFrames[0],
					centerX() - (wiggleFrames[0].width / 2),
					centerY() - (wiggleFrames[0].height / 2),
					null
				)
			}
			1 -> {
				canvas.drawBitmap(
					wiggleFrames[1],
					centerX() - (wiggleFrames[1].width / 2),
					centerY() - (wiggleFrames[1].height / 2),
					null
				)
			}
			2 -> {
				canvas.drawBitmap(
					wiggleFrames[2],
					centerX() - (wiggleFrames[2].width / 2),
					centerY() - (wiggleFrames[2].height / 2),
					null
				)
			}
			3 -> {
				canvas.drawBitmap(
					wiggleFrames[1],
					centerX() - (wiggleFrames[1].width / 2),
					centerY() - (wiggleFrames[1].height / 2),
					null
				)
			}
			else -> {
				canvas.drawBitmap(
					wiggleFrames[0],
					centerX() - (wiggleFrames[0].width / 2),
					centerY() - (wiggleFrames[0].height / 2),
					null
				)
			}
		}
	}
	
	fun stopAdAnimation() {
		// ValueAnimator is used on the main thread, but this is also called from the background
		// coroutine in onShow.
		GlobalScope.launch(Dispatchers.Main) {
			if (wiggleAnimator.isRunning) {
				wiggleAnimator.cancel()
			}
		}
	}
	
	override fun onDetach() {
		stopAdAnimation()
	}
	
	override fun handleTouch(event: MotionEvent): Boolean {
		touched = true
		super.handleTouch(event)
		// Returning true consumes every touch, whatever super returns.
		return true
	}
	
	override fun recycleBitmap() {
		// The bitmaps are checked for isRecycled first, so a second call does not recycle them
		// again.
		super.recycleBitmap()
		wiggleFrames.forEach { bitmap ->
			if (!bitmap.isRecycled) {
				bitmap.recycle()
			}
		}
		// Cleared so that a later onLoad refills indexes 0..2 rather than appending past them.
		wiggleFrames.clear()
		if (!imageBoxBg.isRecycled) {
			imageBoxBg.recycle()
		}
		
		if (!imageCoin.isRecycled) {
			imageCoin.recycle()
		}
	}
}
