/*
 * Plays the sequence after every part of a stage is cleared: a short pause, a sound, staggered
 * confetti, and input turned off. It then opens a progress modal built from Game's current values
 * and records the success.
 */
package app.model

import app.level.LevelTable
import app.modal.MountainZoomModal
import app.sound.Sound
import app.sound2.SoundPlayer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun successAll(stage: Stage) {
    // 少し遅らせる
    delay(250)

    // 演出
    SoundPlayer.playSound(Sound.Success.name)
    // The ten bursts start 0, 150, … up to 1350 ms apart.
    repeat(10) {
        GlobalScope.launch {
            delay(150L * it)
            ConfettiBurst(stage, 0L).run()
        }
    }

    stage.inputEnabled = false
    // With no tier found, the function returns before the modal and before Game.success, so no
    // score is added.
    val tier = LevelTable.INSTANCE.getTier(Game.level) ?: return
    stage.root.addModal(
        MountainZoomModal(
            stage,
            tier,
            LevelTable.INSTANCE.getClampedIndex(tier, Game.level),
            Game.score / 10,
            Game.getStepSize(),
            true,
            ReloadAction(stage),
        )
    )
    // The modal has already read the score from before these 10 points are added.
    Game.success(
        context = stage.context,
        callback = IgnoreIntAction.instance,
    )
}
