package app.logo.loader

import kotlinx.coroutines.delay

suspend fun Root.removeModal() {
    isNavigating = true
    delay(50)

    // Throws if no modal is open, so callers need at least one.
    val modal = modals.removeLast()

    modal.recycleBitmap()
    modal.onAttach()
    if (modals.size == 0) {
        currentScene.pause()
    }
    isNavigating = false
    currentScene.show()
}
