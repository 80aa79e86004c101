package app.modal

import app.model.ColorPalette
import app.repository.snapshot.ThemeSnapshot
import app.repository.snapshot.saveTheme
import app.sound.Sound
import app.sound2.SoundPlayer
import com.calvania.pelvonex.modal.ShopModal
import kotlinx.coroutines.delay

internal suspend fun shopTouch40Coroutine(
	sceneObject: ShopModal,
	level: Int,
	snapshot: ThemeSnapshot,
	themeSnapshot: ThemeSnapshot,
	itemId: Int,
) {
	saveTheme(
		sceneObject.context,
		snapshot
	)
	saveTheme(
		sceneObject.context,
		themeSnapshot
	)
	// Reset itemId before setting level. If the two ids are equal, the entry ends at 1.
	ColorPalette.backgroundThemeStatus.put(itemId, 0)
	ColorPalette.backgroundThemeStatus.put(level, 1)
	ColorPalette.backgroundTheme = level
	SoundPlayer.playSound(Sound.ThemeChange.name)
	// Input stays locked for the 50 ms pause and the panel calls, and is released before redraw.
	sceneObject.root.inputLocked = true
	delay(50)
	sceneObject.stage.recycleBg()
	sceneObject.stage.loadBackground()
	sceneObject.root.inputLocked = false
	sceneObject.refresh()
}
