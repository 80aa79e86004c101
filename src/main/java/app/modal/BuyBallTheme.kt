/*
 * Completes a ball theme purchase for the shop. It suspends while the snapshot is saved, then
 * marks slot theme owned, deducts 500 coins and plays the take sound.
 */
package app.modal

import app.model.ColorPalette
import app.model.Game
import app.repository.snapshot.ThemeSnapshot
import app.repository.snapshot.saveTheme
import app.sound.Sound
import app.sound2.SoundPlayer
import app.ui.SceneObject

internal suspend fun buyBallTheme(
	shop: SceneObject,
	snapshot: ThemeSnapshot,
	theme: Int,
) {
	saveTheme(
		shop.context,
		snapshot
	)
	ColorPalette.ballThemeStatus.put(theme, 0)
	// Takes a flat 500 coins from the truncated current count. For example, 1200 becomes 700.
	Game.setItemCoin(
		shop.context,
		Game.itemCoin.toInt() - 500,
		true
	)
	SoundPlayer.playSound(Sound.Take.name)
}
