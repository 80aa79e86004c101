/*
 * A repeating task that moves a FingerHint on by one frame and asks it to redraw, stopping the
 * hint once enough taps have played.
 */
package app.pelvonex.focus;

import java.util.TimerTask;

public final class HintTimerTask extends TimerTask {
    public final FingerHint hint;
    public final int step;

    public HintTimerTask(FingerHint fingerHint, int step) {
        this.hint = fingerHint;
        this.step = step;
    }

    @Override
    public void run() {
        // two frames make one tap; stop after the requested number of taps
        boolean shouldStop = false;
        // With step 3 this first matches at frame 6, after three taps, and step 0 or below never
        // stops. Frame still advances and onDraw still runs after stop.
        if (this.step > 0 && this.step == this.hint.frame / 2) {
            shouldStop = true;
        }
        if (shouldStop) {
            this.hint.stop();
        }
        this.hint.frame++;
        this.hint.onDraw.invoke();
    }
}
