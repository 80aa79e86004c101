/*
 * Restarts the OpenBoxModal's wiggle animator as an endless linear loop that writes its value into
 * animProgress and redraws the modal on each frame.
 */
package app.modal

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

class OpenBoxAdTask(private val openBoxModal: OpenBoxModal) {

    fun run() {
        if (openBoxModal.wiggleAnimator.isRunning()) {
            openBoxModal.wiggleAnimator.cancel()
        }

        openBoxModal.wiggleAnimator.setFloatValues(0f, 1f)
        // Listeners are cleared before adding, so repeated runs don't stack update callbacks;
        // removeAllListeners also drops any end or repeat listeners.
        openBoxModal.wiggleAnimator.removeAllUpdateListeners()
        openBoxModal.wiggleAnimator.addUpdateListener { animation ->
            this.openBoxModal.animProgress = animation.animatedValue as Float
            this.openBoxModal.refresh()
        }
        openBoxModal.wiggleAnimator.removeAllListeners()
        openBoxModal.wiggleAnimator.setDuration(7000L)
        openBoxModal.wiggleAnimator.setInterpolator(LinearInterpolator())
        // animProgress sweeps 0 to 1 linearly every 7 s and restarts until cancelled.
        openBoxModal.wiggleAnimator.setRepeatCount(ValueAnimator.INFINITE)
        openBoxModal.wiggleAnimator.setRepeatMode(ValueAnimator.RESTART)
        openBoxModal.wiggleAnimator.start()
    }
}
