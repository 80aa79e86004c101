/*
 * Turns sound on from the menu: it saves the Sound setting as true, clears SoundPlayer's mute
 * flag, swaps which sound button is active and plays the theme-change sound.
 */
package app.modal

import app.repository.snapshot.SettingKey
import app.repository.snapshot.saveSetting
import app.sound.Sound
import app.sound2.SoundPlayer

class SoundOffButtonTask(private val menu: MenuModal) {

    suspend fun run() {
        val context = menu.context
        saveSetting(context,SettingKey.Sound,true,"")

        SoundPlayer.muted = false
        menu.buttonSoundOff.active = false
        menu.buttonSound.active = true

        SoundPlayer.playSound(Sound.ThemeChange.name)
    }
}
