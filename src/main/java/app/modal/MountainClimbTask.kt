/*
 * Animates one climb step. animProgress rises by 0.02 fifty times at 10 ms intervals, adding 1.0
 * in about half a second. The Next button is then unlocked, and on the last step an OpenBoxModal
 * is added first.
 */
package app.modal

import app.level.LevelTable
import kotlinx.coroutines.delay

class MountainClimbTask(private val zoomModal: MountainZoomModal) {

    suspend fun run() {

        // 50回、各10ms で進める
        repeat(50) {
            zoomModal.animProgress += 0.02f
            zoomModal.refresh()
            delay(10)
        }

        // OpenBoxModal を追加、NextButton を解禁
        if (zoomModal.step + 1 < zoomModal.stepCount) {
            // 通常ステップ: NextButton を解禁
            zoomModal.nextButton.locked = false
            zoomModal.refresh()
        } else {
            // 最終ステップ: OpenBoxModal を開く
            delay(100)
            zoomModal.root.addModal(
                OpenBoxModal(
                    stage = zoomModal.stage,
                    boxIndex = zoomModal.levelIndex,
                    isMountainTop = (LevelTable.pathPoints[zoomModal.levelIndex]?.let {
                        // With 10 path points, a pointCount of 8 or more counts as the mountain
                        // top; a level with no path entry counts as not top.
                        it.size - 2 <= zoomModal.pointCount
                    } ?: false)
                )
            )
            delay(100)
            zoomModal.nextButton.locked = false
            zoomModal.refresh()
        }
    }
}
