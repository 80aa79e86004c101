/*
 * Full-screen shop panel that stops 200 px above the stage's bottom. Three rows of theme buttons,
 * one per kind, each sit under previews decoded in onLoad. A row of pack buttons sits below them.
 * A touch on a theme button reads that kind's status map. It buys an unowned theme or selects an
 * owned one in a coroutine, and the buy and select functions write the same maps. draw recomputes
 * every label from those maps, so a refresh shows each change.
 */
package com.calvania.pelvonex.modal

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.RectF
import android.view.MotionEvent
import android.widget.Toast
import app.ads2.AppEvent
import app.ads2.Paints
import app.bitmap.BitmapOptions
import app.iap.ProductId
import app.iap.SkuCatalog
import app.modal.buyBackgroundTheme
import app.modal.buyBallTheme
import app.modal.buyTubeTheme
import app.modal.selectBackgroundTheme
import app.modal.selectBallTheme
import app.modal.selectTubeTheme
import app.model.ColorPalette
import app.model.Game
import app.model.Stage
import app.pelvonex.focus.BitmapButton
import app.pelvonex.focus.TextButton
import app.repository.snapshot.ThemeSnapshot
import app.ui.SceneObject
import com.calvania.pelvonex.R
import game.layout.ColorStyle
import game.layout.Shape
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Shop over the stage: ball, tube and background themes (3 per kind, indices 0..2) bought for 500
 * coins and selected, plus the store packs, which go to MainActivity as AppEvent.Purchase with
 * their sku. Theme status is ColorPalette's map for the kind: missing = not owned, 0 = owned,
 * 1 = in use.
 */
class ShopModal(val stage: Stage) : SceneObject(
    stage.root,
    RectF(stage.root.left, stage.root.top, stage.root.right, stage.root.bottom - 200f),
    false,
    4
) {
    /**
     * Used as the snapshot's type and as the prefix of its id, e.g. kind 1 and theme 2 give
     * "tube_2".
     */
    private val kinds = listOf("ball", "tube", "background")
    private val titles = listOf("BALL", "TUBE", "BACKGROUND")

    /**
     * The back button sits at the panel's top-left corner.
     */
    private val backButton = BitmapButton(context, R.drawable.bt_shop_back, left, top, Shape.Rect)

    // Index kind * 3 + theme.
    private val themeButtons = ArrayList<TextButton>()
    /**
     * Filled by onLoad in the order ball, tube, background, three each, which is the same index as
     * themeButtons. Until then draw finds nothing at getOrNull and skips the previews.
     */
    private val previews = ArrayList<Bitmap?>()
    private val packButtons = ArrayList<TextButton>()
    // SkuCatalog files no premium sku, so no_ads has no pack button.
    private val products = ProductId.values().filter { it != ProductId.NoAds }

    init {
        for (kind in 0 until 3) {
            for (i in 0 until 3) {
                // i - 1 gives -1, 0 and 1, so the button centres are 320 px apart. With centerX
                // 540 they are 220, 540 and 860, each button 260 wide.
                val x = centerX() + (i - 1) * 320f
                val y = sectionTop(kind) + 240f
                themeButtons.add(TextButton(x - 130f, y, x + 130f, y + 90f, "", ColorStyle.SteelBlue, Shape.Rect, 0))
            }
        }
        products.forEachIndexed { n, product ->
            val x = left + 20f + (n % 4) * 260f
            val y = top + 1330f + (n / 4) * 105f
            packButtons.add(TextButton(x, y, x + 250f, y + 90f, product.sku, ColorStyle.Navy, Shape.Rect, 0))
        }
    }

    /**
     * Sections are 380 px apart, starting 200 below the top. For example, kind 2 starts at top +
     * 960.
     */
    private fun sectionTop(kind: Int) = top + 200f + kind * 380f

    /**
     * Any kind other than 0 or 1 falls through to the background map.
     */
    private fun statusMap(kind: Int): MutableMap<Int, Int> = when (kind) {
        0 -> ColorPalette.ballThemeStatus
        1 -> ColorPalette.tubeThemeStatus
        else -> ColorPalette.backgroundThemeStatus
    }

    private fun currentTheme(kind: Int) = when (kind) {
        0 -> ColorPalette.ballTheme
        1 -> ColorPalette.tubeTheme
        else -> ColorPalette.backgroundTheme
    }

    /**
     * Appends to previews. recycleBitmap clears the list, so a load after it starts again at index
     * 0.
     */
    override fun onLoad() {
        // Theme i of each kind shows the art named with i + 1, as the stage loads it.
        listOf("ball_%d_dark_orange_medium", "tube_medium_4_%d", "bg_main_%d").forEach { pattern ->
            for (i in 1..3) {
                val id = context.resources.getIdentifier(pattern.format(i), "drawable", context.packageName)
                previews.add(BitmapFactory.decodeResource(context.resources, id, BitmapOptions.argbOptions))
            }
        }
    }

    private fun onThemeTouch(kind: Int, i: Int) {
        val type = kinds[kind]
        // Null means not owned and 0 means owned. Any other value means in use, and a touch on it
        // does nothing.
        when (statusMap(kind)[i]) {
            null -> {
                // Not owned: buy it when the balance allows.
                if (Game.itemCoin.toInt() < 500) {
                    Toast.makeText(context, context.getString(R.string.not_enough_coin), Toast.LENGTH_SHORT).show()
                    return
                }
                // Status 0 records the new theme as owned, not in use.
                val snapshot = ThemeSnapshot("${type}_$i", type, i, 0)
                // The buy runs in a coroutine, and refresh follows once it finishes so the button
                // reads USE.
                GlobalScope.launch {
                    when (kind) {
                        0 -> buyBallTheme(this@ShopModal, snapshot, i)
                        // buyTubeTheme and buyBackgroundTheme are extensions on ShopModal, so they
                        // are called on this panel.
                        1 -> buyTubeTheme(snapshot, i)
                        else -> buyBackgroundTheme(snapshot, i)
                    }
                    refresh()
                }
            }
            0 -> {
                // Owned: select it, and the one in use goes back to owned.
                val old = currentTheme(kind)
                val snapshot = ThemeSnapshot("${type}_$i", type, i, 1)
                val oldSnapshot = ThemeSnapshot("${type}_$old", type, old, 0)
                GlobalScope.launch {
                    when (kind) {
                        0 -> selectBallTheme(this@ShopModal, i, snapshot, oldSnapshot, old)
                        1 -> selectTubeTheme(this@ShopModal, i, snapshot, oldSnapshot, old)
                        else -> selectBackgroundTheme(this@ShopModal, i, snapshot, oldSnapshot, old)
                    }
                }
            }
            else -> {}
        }
    }

    override fun handleTouch(event: MotionEvent): Boolean {
        // Buttons are tried in the order back, themes, packs. The first one that reports the event
        // handled ends the search after a refresh.
        if (backButton.handleTouch(event, { refresh() }, {}, {}, { onDismiss() })) {
            refresh()
            return true
        }
        themeButtons.forEachIndexed { n, button ->
            if (button.handleTouch(event, { refresh() }, {}, {}, { onThemeTouch(n / 3, n % 3) })) {
                refresh()
                return true
            }
        }
        products.forEachIndexed { n, product ->
            if (packButtons[n].handleTouch(event, { refresh() }, {}, {}, {
                    // Sends a message whose what is AppEvent.Purchase.code and whose obj is the
                    // sku. The purchase goes on from that handler.
                    root.eventSender.handler.obtainMessage(AppEvent.Purchase.code, product.sku).sendToTarget()
                })) {
                refresh()
                return true
            }
        }
        // A touch that hits no button still reaches super and is reported as consumed, so nothing
        // under the panel receives it.
        super.handleTouch(event)
        return true
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        root.drawCoinCount(canvas)
        for (kind in 0 until 3) {
            canvas.drawText(titles[kind], centerX(), sectionTop(kind), Paints.titlePaint)
            for (i in 0 until 3) {
                val button = themeButtons[kind * 3 + i]
                // Each preview is fitted into a 200 px box above its button.
                previews.getOrNull(kind * 3 + i)?.let { bitmap ->
                    val scale = minOf(200f / bitmap.width, 200f / bitmap.height)
                    val w = bitmap.width * scale
                    val h = bitmap.height * scale
                    val boxTop = sectionTop(kind) + 30f
                    canvas.drawBitmap(bitmap, null, RectF(button.centerX() - w / 2, boxTop + 100f - h / 2,
                        button.centerX() + w / 2, boxTop + 100f + h / 2), null)
                }
                // Label and colour are set on every draw from the current status, so no other code
                // has to update the buttons.
                when (statusMap(kind)[i]) {
                    null -> { button.text = "500"; button.color = ColorStyle.DarkGold }
                    0 -> { button.text = "USE"; button.color = ColorStyle.SteelBlue }
                    else -> { button.text = "IN USE"; button.color = ColorStyle.AlphaBlack }
                }
                button.draw(canvas)
            }
        }
        products.forEachIndexed { n, product ->
            val price = SkuCatalog.findSku(product.sku)?.price
            packButtons[n].text = if (price != null) "${product.sku} $price" else product.sku
            packButtons[n].draw(canvas)
        }
        backButton.draw(canvas)
    }

    override fun onDetach() {
        backButton.destroy()
        themeButtons.forEach { it.destroy() }
        packButtons.forEach { it.destroy() }
    }

    override fun recycleBitmap() {
        super.recycleBitmap()
        // Recycles each preview once and then empties the list, so draw has nothing left to draw
        // with.
        previews.forEach { if (it != null && !it.isRecycled) it.recycle() }
        previews.clear()
    }
}
