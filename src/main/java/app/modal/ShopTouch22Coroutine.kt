package app.modal

import app.model.ColorPalette
import app.repository.snapshot.ThemeSnapshot
import app.repository.snapshot.saveTheme
import app.sound.Sound
import app.sound2.SoundPlayer
import com.calvania.pelvonex.modal.ShopModal
import kotlinx.coroutines.delay

internal suspend fun shopTouch22Coroutine(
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
	ColorPalette.ballThemeStatus.put(itemId, 0)
	ColorPalette.ballThemeStatus.put(level, 1)
	ColorPalette.ballTheme = level
	SoundPlayer.playSound(Sound.ThemeChange.name)
	// Input stays locked for the 50 ms pause and the panel calls, and is released before the
	// redraw.
	sceneObject.root.inputLocked = true
	delay(50)
	sceneObject.stage.recycleBallBitmaps()
	sceneObject.stage.loadBallBitmaps()
	sceneObject.root.inputLocked = false
	sceneObject.refresh()
}
