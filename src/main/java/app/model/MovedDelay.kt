package app.model

import kotlinx.coroutines.delay

class MovedDelay(private val stage: Stage) {
    suspend fun run() {
        // Waits 500 ms; if cancelled during the wait, showAds never runs.
        delay(500)
        showAds(stage)
    }
}
