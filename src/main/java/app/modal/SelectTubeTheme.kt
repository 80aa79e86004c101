/*
 * Switches the tube theme. The new theme's snapshot is saved as in use and the old one's as owned.
 * tubeThemeStatus and tubeTheme are updated to match. The stage's tube bitmaps are then recycled
 * and reloaded while input is locked, and the shop refreshes last. The shop calls it only for a
 * tube theme that is owned but not in use.
 */
package app.modal

import app.model.ColorPalette
import app.repository.snapshot.ThemeSnapshot
import app.repository.snapshot.saveTheme
import app.sound.Sound
import app.sound2.SoundPlayer
import com.calvania.pelvonex.modal.ShopModal
import kotlinx.coroutines.delay

internal suspend fun selectTubeTheme(
	shop: ShopModal,
	theme: Int,
	snapshot: ThemeSnapshot,
	oldSnapshot: ThemeSnapshot,
	oldTheme: Int,
) {
	saveTheme(
		shop.context,
		snapshot
	)
	saveTheme(
		shop.context,
		oldSnapshot
	)
	// Reset oldTheme before setting theme. If the two ids are equal, the entry ends at 1.
	ColorPalette.tubeThemeStatus.put(oldTheme, 0)
	ColorPalette.tubeThemeStatus.put(theme, 1)
	ColorPalette.tubeTheme = theme
	SoundPlayer.playSound(Sound.ThemeChange.name)
	// Input stays locked for the 50 ms pause and the panel calls, and is released before the
	// redraw.
	shop.root.inputLocked = true
	delay(50)
	shop.stage.recycleTubeBitmaps()
	shop.stage.loadTubeBitmaps()
	shop.root.inputLocked = false
	shop.refresh()
}
