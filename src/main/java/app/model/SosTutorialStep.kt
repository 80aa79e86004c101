/*
 * Records the SOS tutorial as done, in storage and in Game, before calling stage.sos().
 */
package app.model

import app.repository.snapshot.SettingKey
import app.repository.snapshot.saveSetting

class SosTutorialStep(private val stage: Stage) {
    suspend fun run() {
        saveSetting(stage.context, SettingKey.SosTutorial, true, "")
        Game.sosTutorialDone = true
        stage.sos()
    }
}
