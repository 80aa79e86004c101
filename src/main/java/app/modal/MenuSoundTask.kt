package app.modal

import app.repository.snapshot.SettingKey
import app.repository.snapshot.saveSetting
import app.sound.Sound
import app.sound2.SoundPlayer

class MenuSoundTask(private val menu: MenuTouchState) {

    suspend fun run() {
        val context = menu.modal.context
        // Sound is saved as on before the mute flag and the two buttons are switched.
        saveSetting(context,SettingKey.Sound,true,"")

        SoundPlayer.muted = false
        menu.modal.buttonSoundOff.active = false
        menu.modal.buttonSound.active = true

        SoundPlayer.playSound(Sound.ThemeChange.name)
    }
}
