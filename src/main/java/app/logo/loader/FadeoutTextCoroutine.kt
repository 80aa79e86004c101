/*
 * Waits 50 ms, then removes one fade-out animation from Root's shared list while holding that
 * list's lock.
 */
package app.logo.loader

import app.pelvonex.focus.FadeoutTextAnimation
import kotlinx.coroutines.delay

suspend fun Root.removeFadeoutText(animation: FadeoutTextAnimation) {
    delay(50)

    synchronized(fadeoutAnimations) {
        fadeoutAnimations.remove(animation)
    }
}
