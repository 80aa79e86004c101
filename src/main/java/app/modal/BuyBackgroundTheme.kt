/*
 * Completes a background theme purchase. It saves the snapshot, marks the slot owned in
 * ColorPalette, takes 500 coins and plays the take sound, in that order. The shop checks that the
 * balance is at least 500 before calling it.
 */
package app.modal

import app.model.ColorPalette
import app.model.Game
import app.repository.snapshot.ThemeSnapshot
import app.repository.snapshot.saveTheme
import app.sound.Sound
import app.sound2.SoundPlayer
import com.calvania.pelvonex.modal.ShopModal

suspend fun ShopModal.buyBackgroundTheme(snapshot: ThemeSnapshot, theme: Int) {
      // update data
      saveTheme(context, snapshot)
      // On load, backgroundThemeStatus holds the status values of "background" rows, so this sets slot theme to
      // status 0.
      ColorPalette.backgroundThemeStatus[theme] = 0

      // reduce item
      Game.setItemCoin(
        context = context,
        value = Game.itemCoin.toInt() - 500,
        true,
      )

      // play sound
      SoundPlayer.playSound(Sound.Take.name)
}
