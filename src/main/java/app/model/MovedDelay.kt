package app.model

import kotlinx.coroutines.delay

class MovedDelay(private val stage: Stage) {
    suspend fun run() {
        // Waits 500 ms; if cancelled during the wait, finishMove never runs.
        delay(500)
        stage.finishMove()
    }
}
