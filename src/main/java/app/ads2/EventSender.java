/*
 * Posts app events to a Handler as messages whose what is the event's code; enqueueEffect first
 * queues confetti data in the shared ConfettiPool.pool list, then posts ShowConfettiAnimation.
 */
package app.ads2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.confetti.ConfettiData;
import app.confetti.ConfettiPool;
import app.logo.loader.Root;

import java.util.LinkedList;

public final class EventSender {
    public final Handler handler;

    public EventSender(Context context, Root root, Handler handler) {
        this.handler = handler;
    }
    public final void sendEvent(AppEvent appEvent){
        Message message = handler.obtainMessage(appEvent.code);
        message.sendToTarget();
    }

    public static void enqueueEffect(
            EventSender sender, float sourceX, float sourceY, float effectSize, float particleSize,
            int particleCount, long duration, int direction, int defaultsMask
    ){
        // set bits of defaultsMask replace the trailing arguments by their defaults
        int count = (defaultsMask & 0x10) != 0 ? 2000 : particleCount;
        // Example: mask 0x30 gives 2000 particles and duration 50, with direction kept.
        long time = (defaultsMask & 0x20) != 0 ? 50L : duration;
        int dir = (defaultsMask & 0x40) != 0 ? 0 : direction;
        LinkedList<ConfettiData> queue = ConfettiPool.pool;
        // Locking the list keeps this add from interleaving with other code that locks it.
        synchronized (queue) {
            queue.add(new ConfettiData(sourceX, sourceY, effectSize, particleSize, count, time, dir));
        }
        // Posted after the add, so the data is queued before the message goes out.
        sender.handler.obtainMessage(AppEvent.ShowConfettiAnimation.code).sendToTarget();
    }
}
