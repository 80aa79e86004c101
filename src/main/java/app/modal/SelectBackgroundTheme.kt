/*
 * Switches the background theme. The new theme's snapshot is saved as in use and the old one's as
 * owned. backgroundThemeStatus and backgroundTheme are updated to match. The stage background is
 * then recycled and reloaded while input is locked, and the shop refreshes last. The shop calls it
 * only for a theme that is owned but not in use.
 */
package app.modal

import app.model.ColorPalette
import app.repository.snapshot.ThemeSnapshot
import app.repository.snapshot.saveTheme
import app.sound.Sound
import app.sound2.SoundPlayer
import com.calvania.pelvonex.modal.ShopModal
import kotlinx.coroutines.delay

internal suspend fun selectBackgroundTheme(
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
	ColorPalette.backgroundThemeStatus.put(oldTheme, 0)
	ColorPalette.backgroundThemeStatus.put(theme, 1)
	ColorPalette.backgroundTheme = theme
	SoundPlayer.playSound(Sound.ThemeChange.name)
	// Input stays locked for the 50 ms pause and the panel calls, and is released before redraw.
	shop.root.inputLocked = true
	delay(50)
	shop.stage.recycleBg()
	shop.stage.loadBackground()
	shop.root.inputLocked = false
	shop.refresh()
}
