package app.model

import app.repository.snapshot.SettingKey
import app.repository.snapshot.saveSetting

class ChangeTutorialStep(private val stage: Stage) {
    suspend fun run() {
        saveSetting(stage.context, SettingKey.ChangeTutorial, true, "")
        Game.adsLoaded = true
        // Refresh runs last, after the setting is stored and the flag is set.
        stage.reset()
    }
}
