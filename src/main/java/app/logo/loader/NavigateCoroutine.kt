package app.logo.loader

import kotlinx.coroutines.delay

suspend fun Root.navigate(shift: Boolean, newSceneType: SceneType) {
    isNavigating = true
    delay(50)


    for (modal in modals) {
        modal.recycleBitmap()
        modal.onAttach()
    }

    currentScene.reset()
    currentScene.destroy()
    // With shift the new scene replaces the top of the stack; otherwise it is pushed on top.
    if (shift) {
        sceneTypes.removeLast()
    }
    sceneTypes.add(newSceneType)

    currentScene = createScene(sceneTypes.last())
    isNavigating = false
    currentScene.show()
    effects.handler.obtainMessage(101).sendToTarget()
}
