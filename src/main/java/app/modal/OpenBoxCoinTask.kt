/*
 * Pays out the reward when a box is opened. boxIndex + 1 coin images fly toward the coin counter,
 * a coin sound plays, the new total is saved and a "+amount" label fades out. After a further 500
 * ms the modal is dismissed.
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
import kotlinx.coroutines.delay

class OpenBoxCoinTask(private val openBoxModal: OpenBoxModal,
                      private val coinValue: Int) {
    suspend fun run() {
        // The payout scales with box position: boxIndex 2 and coinValue 50 give n = 3 and 150
        // coins.
        val n = openBoxModal.boxIndex + 1
        val totalCoin = coinValue * n + Game.itemCoin.toInt()
        val formattedCoin = DecimalFormat("#,###").format(totalCoin)
        val textWidth = Paints.rightTextPaint.measureText(formattedCoin)
        val endX = openBoxModal.right - 30f - textWidth - 12f - BitmapHolder.coin.width / 2
        val endY = openBoxModal.top + 70f

        repeat(n) {
            // A single coin starts exactly at the modal centre; with more coins, each start is
            // spread up to 150 px either way horizontally and vertically.
            val dx = if(n == 1) 0f else (Random().nextFloat() - 0.5f) * 300f
            val dy = if(n == 1) 0f else (Random().nextFloat() - 0.5f) * 300f
            Root.showTranslateAnimation(
                openBoxModal.root, openBoxModal.imageCoin,
                PointF(openBoxModal.centerX() + dx, openBoxModal.centerY() + dy),
                PointF(endX, endY),
                dx, 0f,
                EaseType.EaseQuadIn,
                10 + Random().nextInt(300).toLong(),
                300 + Random().nextInt(300).toLong(), 0
            )
        }

        delay(300)

        // An n of 5 or more always uses Coin5.
        val effect = when (n) {
            1 -> Sound.Coin1
            2 -> Sound.Coin2
            3 -> Sound.Coin3
            4 -> Sound.Coin4
            else -> Sound.Coin5
        }
        SoundPlayer.playSound(effect.name, 0.5f)

        Game.setItemCoin(
            openBoxModal.context,coinValue * n + Game.itemCoin.toInt(),true)

        openBoxModal.root.showFadeoutAnimation(
            "+${coinValue * n}",
            openBoxModal.centerX(),
            openBoxModal.top + 700f,
            openBoxModal.centerPaint,
            2500
        )

        delay(500)

        openBoxModal.onDismiss()
    }
}
