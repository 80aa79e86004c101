/*
 * Locks input and waits 50 ms, then detaches and clears every modal under the modals lock. It then
 * pauses the current scene, unlocks input and reactivates the scene.
 */
@file:JvmName("RemoveAllModalCoroutine")

package app.logo.loader

import kotlinx.coroutines.delay

suspend fun Root.removeAllModal() {
    inputLocked = true
    delay(50)

    synchronized(modals) {
        for (modal in modals) {
            modal.recycleBitmap()
            modal.onDetach()
        }

        modals.clear()
    }
    currentScene.pause()
    inputLocked = false
    currentScene.activate()
}
