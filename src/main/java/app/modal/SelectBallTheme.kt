/*
 * Switches the ball theme. The new theme's snapshot is saved as in use and the old one's as owned.
 * ballThemeStatus and ballTheme are updated to match. The stage's ball bitmaps are then recycled
 * and reloaded while input is locked, and the shop refreshes last. The shop calls it only for a
 * ball theme that is owned but not in use.
 */
package app.modal

import app.model.ColorPalette
import app.repository.snapshot.ThemeSnapshot
import app.repository.snapshot.saveTheme
import app.sound.Sound
import app.sound2.SoundPlayer
import com.calvania.pelvonex.modal.ShopModal
import kotlinx.coroutines.delay

internal suspend fun selectBallTheme(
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
	ColorPalette.ballThemeStatus.put(oldTheme, 0)
	ColorPalette.ballThemeStatus.put(theme, 1)
	ColorPalette.ballTheme = theme
	SoundPlayer.playSound(Sound.ThemeChange.name)
	// Input stays locked for the 50 ms pause and the panel calls, and is released before the
	// redraw.
	shop.root.inputLocked = true
	delay(50)
	shop.stage.recycleBallBitmaps()
	shop.stage.loadBallBitmaps()
	shop.root.inputLocked = false
	shop.refresh()
}
