package app.logo.loader

import app.ads2.AppEvent
import kotlinx.coroutines.delay

suspend fun Root.navigate(shift: Boolean, newSceneType: SceneType) {
    inputLocked = true
    delay(50)


    for (modal in modals) {
        modal.recycleBitmap()
        modal.onDetach()
    }
    // The torn-down modals leave the stack, so they are neither drawn nor touched again.
    modals.clear()

    currentScene.reset()
    currentScene.destroy()
    // With shift the new scene replaces the top of the stack; otherwise it is pushed on top.
    if (shift) {
        scenes.removeLast()
    }
    scenes.add(newSceneType)

    currentScene = createScene(scenes.last())
    inputLocked = false
    currentScene.activate()
    eventSender.sendEvent(AppEvent.HideLoading)
}
