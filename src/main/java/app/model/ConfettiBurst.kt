/*
 * Waits delayMillis, plays the burst sound and queues one effect at a random normalised position.
 */
package app.model

import app.ads2.EventSender
import app.bitmap.Constants
import app.sound.Sound
import app.sound2.SoundPlayer
import kotlinx.coroutines.delay

class ConfettiBurst(private val stage: Stage, private val delayMillis: Long) {
    suspend fun run() {
        delay(delayMillis)
        SoundPlayer.playSound(Sound.Burst.name)

        // Multiplying by the width and dividing by it again cancels out, which leaves a value from
        // 0.2 up to 0.8.
        val x = (Constants.random.nextFloat() * (stage.root.width() * 0.6f)) / stage.root.width() + 0.2f
        val y = (Constants.random.nextFloat() * (stage.root.height() * 0.6f)) / stage.root.height() + 0.2f

        EventSender.enqueueEffect(stage.root.eventSender, x, y, 0f, 0f, 0, 300, 0, 0x50)
    }
}
