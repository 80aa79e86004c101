@file:JvmName("RemoveModalCoroutine")

package app.logo.loader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

suspend fun Root.removeModal() {
    inputLocked = true
    delay(50)

    // Throws if no modal is open, so callers need at least one.
    val modal = modals.removeLast()

    modal.recycleBitmap()
    modal.onDetach()
    if (modals.size == 0) {
        currentScene.pause()
    }
    inputLocked = false
    currentScene.activate()
}

/**
 * runBlocking for Java callers (Root.addModal, Root.isFinished, SceneObject.onDismiss,
 * RewardedAdListener), which cannot call the Kotlin function itself without handling its
 * InterruptedException.
 */
fun <T> runBlockingJava(block: suspend CoroutineScope.() -> T): T = runBlocking(block = block)
