/*
 * Restores saved game state from the Room database, then opens the main scene. Theme rows refill
 * the three ColorPalette status maps and set each current theme, the "default" level row feeds
 * Game.load, and item rows set counters through Game setters. Each section calls
 * AppDatabase.create separately, so a null database or DAO skips only that section.
 */
package app.logo.loader

import app.ads2.AppLog
import app.logo.loader.EmptyScene as LogoScene
import app.model.ColorPalette
import app.model.Game
import com.calvania.pelvonex.repository.room.AppDatabase

suspend fun LogoScene.loadDatabaseCoroutine() {
  // Cleared first so entries from an earlier load don't survive alongside the newly read rows.
  ColorPalette.ballThemeStatus.clear()
  ColorPalette.tubeThemeStatus.clear()
  ColorPalette.backgroundThemeStatus.clear()
  // Rows lacking index or status, or with an unknown type, are skipped; status 1 marks the
  // selected theme, so if several rows of one type have status 1 the last one iterated wins.
  AppDatabase.create(context)?.themeSnapshotDao()?.getAll()?.forEach {
    AppLog.log("loadThemes.themes.${it.id}: ${it.status}")
    when(it.type) {
      "ball" -> { if(it.index != null && it.status != null) {
        ColorPalette.ballThemeStatus[it.index] = it.status
        if(it.status == 1) {
          ColorPalette.ballTheme = it.index
        }
      }}
      "tube" -> { if(it.index != null && it.status != null) {
        ColorPalette.tubeThemeStatus[it.index] = it.status
        if(it.status == 1) {
          ColorPalette.tubeTheme = it.index
        }
      }}
      "background" -> { if(it.index != null && it.status != null) {
        ColorPalette.backgroundThemeStatus[it.index] = it.status
        if(it.status == 1) {
          ColorPalette.backgroundTheme = it.index
        }
      }}
      else -> {}
    }
  }
  // Game.load runs only when both level and exp are present.
  val levelSnapshot = AppDatabase.create(context)?.levelSnapshotDao()?.getLevelSnapshot("default")
  AppLog.log("loadDatabase.level: $levelSnapshot")
  val level = levelSnapshot?.level
  val exp = levelSnapshot?.exp
  if(level != null && exp != null) {
    Game.load(level, exp)
  }
  val items = AppDatabase.create(context)?.itemSnapshotDao()?.getAll()
  AppLog.log("loadDatabase.item.Coin: ${items?.size}")
  items?.let {
    for(itemSnapshot in it) {
      when(itemSnapshot.id) {
        "coin" -> itemSnapshot.value?.let { value ->
          Game.setItemCoin(context, value, false)
        }
        "move_count" -> itemSnapshot.value?.let { value ->
          Game.setItemMoveCount(context, value, false)
        }
        "change" -> itemSnapshot.value?.let { value ->
          Game.setItemChange(context, value, false)
        }
        "sos" -> itemSnapshot.value?.let { value ->
          Game.setItemSos(context, value, false)
        }
        "no_ads" -> itemSnapshot.value?.let { value ->
          if(value > 0) {
            Game.setNoAds(context, false)
          }
        }
      }
    }
  }
  AppLog.log("loadDatabase.completed!")
  // Reached even when every database lookup above returned null.
  root.navigate(
    false,
    SceneType.Main
  )
}
