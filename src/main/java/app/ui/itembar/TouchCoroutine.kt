package app.ui.itembar

import app.ads2.AdManager
import com.google.android.gms.ads.AdRequest
import kotlinx.coroutines.delay

suspend fun BackAdHandler.undo() {
    // 处理 Stage 的 back 逻辑
    stage.selectedTube?.let { stage.settleTopBall(it) }
    synchronized(stage.moves) {
        if (stage.moves.isNotEmpty()) {
            // The undo budget drops as soon as a move is popped, even if its ball does not go back.
            stage.undosLeft--
            val lastMove = stage.moves.removeLast()
            if (lastMove != null && lastMove.to.animateTopBall(true, false) { stage.redraw() }) {
                stage.selectTube(lastMove.to, true)
                lastMove.to.topBall?.let {
                    // The ball returns to its origin tube only if the destination tube starts
                    // animating it.
                    if (lastMove.from.pushBall(
                        it,
                        lastMove.to,
                        true,
                        true,
                        true
                    ) { stage.redraw() }) {
                        stage.moveSelectedTo(lastMove.from, true)
                    }
                }
            }
        }
    }

    // Reload the Back ad once the undo budget is spent
    if (stage.undosLeft == 0) {
        AdManager.backAd?.loadAd(AdRequest.Builder().build())
    }

    delay(160)

    // The back button locks once no moves remain to undo.
    itemBar.backButton.locked = stage.moves.isEmpty()
    stage.redraw()
}
