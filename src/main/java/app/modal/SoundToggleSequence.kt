/*
 * Turns sound off by saving the Sound setting as false, muting SoundPlayer and making only the
 * parent menu's sound-off button active.
 */
package app.modal

import app.repository.snapshot.SettingKey
import app.repository.snapshot.saveSetting

class SoundToggleSequence(private val parentModal: MenuModal) {

    suspend fun run() {
        saveSetting(parentModal.context, SettingKey.Sound, false, "")
        app.sound2.SoundPlayer.muted = true
        parentModal.buttonSound.active = false
        parentModal.buttonSoundOff.active = true
    }
}
