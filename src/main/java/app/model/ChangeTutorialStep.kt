package app.model

import app.repository.snapshot.SettingKey
import app.repository.snapshot.saveSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChangeTutorialStep(private val stage: Stage) {
    suspend fun run() {
        saveSetting(stage.context, SettingKey.ChangeTutorial, true, "")
        Game.changeTutorialDone = true
        // Refresh runs last, after the setting is stored and the flag is set, on the main thread that animators need.
        withContext(Dispatchers.Main) { stage.startChangeMode() }
    }
}
