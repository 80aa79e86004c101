/*
 * Pays out coins in a MountainZoomModal. It flies moveCount coin images toward the coin counter,
 * plays a coin sound, saves the raised coin total and shows a fading "+amount" label. It then
 * counts moveCount down one per 100 ms and finally launches MountainClimbTask on its own
 * coroutine.
 */
package app.modal

import android.graphics.PointF
import app.ads2.BitmapHolder
import app.ads2.Paints
import app.logo.loader.Root
import app.model.Game
import app.sound.Sound
import app.sound2.SoundPlayer
import game.animation.EaseType
import java.text.DecimalFormat
import java.util.Random
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MountainCoinTask(private val zoomModal: MountainZoomModal,
                       private val coinValue: Int
) {

    suspend fun run() {
        val n = zoomModal.moveCount
        val totalCoin = coinValue * n + Game.itemCoin.toInt()
        val formattedCoin = DecimalFormat("#,###").format(totalCoin)
        val textWidth = Paints.rightTextPaint.measureText(formattedCoin)
        // The end point is measured against the formatted total after payout, e.g. "1,250": right
        // edge minus 30, that text's width, 12 and half the coin bitmap width.
        val endX = zoomModal.right - 30f - textWidth - 12f - BitmapHolder.coin.width / 2
        val endY = zoomModal.top + 70f

        repeat(n) {
            // Each coin starts up to a quarter of the modal width either side of centre and up to
            // one coin height above or below, with random timings of 10–309 and 300–599.
            val dx = (Random().nextFloat() - 0.5f) * zoomModal.width()
            val dy = (Random().nextFloat() - 0.5f) * zoomModal.imageCoin.height * 2f
            Root.showTranslateAnimation(
                zoomModal.root, zoomModal.imageCoin,
                PointF(zoomModal.centerX() + dx / 2, zoomModal.originY - 150 + dy),
                PointF(endX, endY),
                dx / 2, 0f,
                EaseType.EaseQuadIn,
                10 + Random().nextInt(300).toLong(),
                300 + Random().nextInt(300).toLong(), 0
            )
        }

        delay(300)

        // The sound is chosen from moveCount before the count-down: 1 to 4 map to Coin1–Coin4, and
        // anything else, including 0, gives Coin5.
        val effect = when (zoomModal.moveCount) {
            1 -> Sound.Coin1
            2 -> Sound.Coin2
            3 -> Sound.Coin3
            4 -> Sound.Coin4
            else -> Sound.Coin5
        }
        SoundPlayer.playSound(effect.name, 0.5f)

        Game.setItemCoin(zoomModal.context,coinValue * n + Game.itemCoin.toInt(),
            true)

        zoomModal.root.showFadeoutAnimation(
            "+${coinValue * n}",
            zoomModal.centerX(),
            zoomModal.originY - 300f,
            zoomModal.countPaint,
            2500
        )

        repeat(n) {
            zoomModal.moveCount--
            zoomModal.refresh()
            delay(100)
        }

        GlobalScope.launch {
            MountainClimbTask(zoomModal).run()
        }
    }
}
