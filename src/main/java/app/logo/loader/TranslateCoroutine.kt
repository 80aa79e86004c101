/*
 * Waits 50 ms, then removes one translate animation from the root's shared list while holding that
 * list's lock.
 */
package app.logo.loader

import app.pelvonex.focus.TranslateAnimation
import kotlinx.coroutines.delay

suspend fun MenuItemClickHandler.removeTranslateAnimation(item: TranslateAnimation) {
    delay(50)

    synchronized(root.translateAnimations) {
        root.translateAnimations.remove(item)
    }
}
