/*
 * Applies each stored setting row to in-memory game and sound state by matching its id against
 * SettingKey names; rows with other ids are ignored.
 */
package app.logo.loader

import app.ads2.AppLog
import app.logo.loader.EmptyScene as LogoScene
import app.model.Game
import app.repository.snapshot.SettingKey
import app.sound2.SoundPlayer
import com.calvania.pelvonex.repository.room.AppDatabase

suspend fun LogoScene.loadSettingCoroutine() {
  AppDatabase.create(context)?.settingDao()?.getAll()?.forEach {
    AppLog.log("loadSetting: ${it.id}: $it")
    when(it.id) {
      SettingKey.UserAgreements.name -> {}
      SettingKey.ReleaseNotes.name -> {
        it.value?.toIntOrNull()
      }
      SettingKey.Sound.name -> {
        // The stored value means sound on, so muted is its inverse; a null bool leaves muted
        // unchanged.
        it.bool?.let { value ->
          SoundPlayer.muted = !value
        }
      }
      SettingKey.AddTubeTutorial.name -> {
        // A null bool counts as not done.
        Game.addTubeTutorialDone = it.bool ?: false
      }
      SettingKey.ChangeTutorial.name -> {
        Game.changeTutorialDone = it.bool ?: false
      }
      SettingKey.SosTutorial.name -> {
        Game.sosTutorialDone = it.bool ?: false
      }
    }
  }
}
