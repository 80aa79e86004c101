package app.ui.itembar

import app.ads2.AdManager
import f.e.b.b.a.e
import kotlinx.coroutines.delay

suspend fun BackAdHandler.touch() {
    // 处理 Stage 的 back 逻辑
    stage.selectedTube?.let { stage.deselect(it) }
    synchronized(stage.moves) {
        if (stage.moves.isNotEmpty()) {
            // The move count drops as soon as a move is popped, even if its ball does not go back.
            stage.moveCount--
            val lastMove = stage.moves.removeLast()
            if (lastMove != null && lastMove.to.animateTopBall(true) { stage.updateState() }) {
                stage.highlightTube(lastMove.to, true)
                lastMove.to.topBall?.let {
                    // The ball returns to its origin tube only if the destination tube starts
                    // animating it.
                    if (lastMove.from.pushBall(
                        it,
                        lastMove.to,
                        true,
                        true,
                        true
                    ) { stage.updateState() }) {
                        stage.refill(lastMove.from, true)
                    }
                }
            }
        }
    }

    // Reload the ad once every move has been undone
    if (stage.moveCount == 0) {
        AdManager.interstitialAd?.b(e(e.a()))
    }

    delay(160)

    // The back button goes idle once no moves remain to undo.
    itemBar.backButton.idle = stage.moves.isEmpty()
    stage.updateState()
}
