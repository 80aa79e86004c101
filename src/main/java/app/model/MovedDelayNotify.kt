/*
 * Waits 500 ms, then notifies the stage that target moved.
 */
package app.model

import kotlinx.coroutines.delay

class MovedDelayNotify(private val stage: Stage, private val target: Tube) {
    suspend fun run() {
        delay(500)
        stage.onTubeMoved(target)
    }
}
