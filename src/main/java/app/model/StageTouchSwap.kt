/*
 * Swaps the previously selected ball with the touched ball, which may sit in another tube, and
 * animates each one toward the other's position. It then spends one move and checks the tubes for
 * a solve or a failure. run suspends for half a second while the animations play.
 */
package app.model

import android.view.MotionEvent
import app.ads2.AppLog
import app.sound.Sound
import app.sound2.SoundPlayer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StageTouchSwap(internal val ball: Ball, internal val stage: Stage, private val event: MotionEvent) {
    suspend fun run() {
        run swap@{
            val selectedBall = stage.balls[stage.selectedIndex]
            // The selected index is looked up the same way as a ball number. If either tube is
            // missing, nothing is swapped.
            val tube0 = findTubeContaining(stage, stage.selectedIndex)
            val tube1 = findTubeContaining(stage, ball.number)
            if (tube0 == null || tube1 == null) {
                return@swap
            }

            val index0 = tube0.indexOf(selectedBall)
            val index1 = tube1.indexOf(ball)

            // The selection is cleared before the index check, so even an aborted swap deselects.
            stage.selectedIndex = -1
            AppLog.log("change: ${tube0.index}.$index0 to ${tube1.index}.$index1")

            if (index0 < 0 || index1 < 0) {
                return@swap
            }

            stage.root.selected = true

            // Each list is locked on its own while the ball at the same index is replaced, which
            // keeps the tube order intact.
            synchronized(tube0.balls) {
                tube0.balls.removeAt(index0)
                tube0.balls.add(index0, ball)
            }
            synchronized(tube1.balls) {
                tube1.balls.removeAt(index1)
                tube1.balls.add(index1, selectedBall)
            }

            stage.root.selected = false

            // Both targets are read before either ball moves, because the offsets change only
            // inside the launched animations. This lets the two balls trade places.
            selectedBall.translateTo(ball.offsetX, ball.offsetY, StageRefreshAction(0, this))
            ball.translateTo(selectedBall.offsetX, selectedBall.offsetY, StageRefreshAction(1, this))

            SoundPlayer.playSound(Sound.Change.name, 0.5f)

            // The 300 ms matches the duration of translateTo, and 200 ms is added on top.
            delay(300+200)
            stage.itemBar.stopAnimation()
            stage.movesLeft--
            stage.moves.clear()

            stage.itemBar.updateButtons(stage)

            val solved0 = tube0.isSolved()
            val solved1 = tube1.isSolved()
            if (solved0) {
                stage.onTubeMoved(tube0)
            }
            if (solved1) {
                stage.onTubeMoved(tube1)
            }

            // A win needs both touched tubes solved and every tube solved. The ads then show 300
            // ms later on the default dispatcher.
            if (solved0 && solved1 && stage.isAllSolved()) {
                stage.inputEnabled = false
                GlobalScope.launch {
                    delay(300)
                    showAds(stage)
                }
            } else {
                stage.decideFail()
            }
        }
        // Runs on every path, including the early returns. After a winning swap input stays off
        // until the next level opens it.
        stage.changeMode = false
        stage.redraw()
        stage.inputEnabled = !stage.isAllSolved()
    }
}
