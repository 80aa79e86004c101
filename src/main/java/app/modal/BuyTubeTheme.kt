package app.modal

import app.model.ColorPalette
import app.model.Game
import app.repository.snapshot.ThemeSnapshot
import app.repository.snapshot.saveTheme
import app.sound.Sound
import app.sound2.SoundPlayer
import com.calvania.pelvonex.modal.ShopModal

/**
 * Saves the theme, zeroes slot theme of tubeThemeStatus, deducts 500 coins, then plays the take sound.
 */
suspend fun ShopModal.buyTubeTheme(snapshot: ThemeSnapshot, theme: Int) {
          // update data
          saveTheme(context, snapshot)
          // On load, tubeThemeStatus holds the status values of "tube" rows.
          ColorPalette.tubeThemeStatus[theme] = 0

          // reduce item
          Game.setItemCoin(
            context = context,
            value = Game.itemCoin.toInt() - 500,
            true,
          )

          // play sound
          SoundPlayer.playSound(Sound.Take.name)
}
