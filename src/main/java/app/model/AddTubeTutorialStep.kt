/*
 * Marks the add-tube tutorial done, both in stored settings and in memory, then gives the stage a
 * bonus tube.
 */
package app.model

import app.repository.snapshot.SettingKey
import app.repository.snapshot.saveSetting

class AddTubeTutorialStep(private val stage: Stage) {
    suspend fun run() {
        saveSetting(stage.context, SettingKey.AddTubeTutorial, true, "")
        Game.addTubeTutorialDone = true
        stage.addBonusTube()
    }
}
