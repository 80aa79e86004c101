package app.model;

/**
 * Stops the push and move animators of one ball, cancelling only the ones still running. run()
 * must be called on the main thread, where the animators were started.
 */
public final class BallStopCoroutine {
    public final Ball ball;

    public BallStopCoroutine(Ball ball) {
        this.ball = ball;
    }

    public final void run() {
        Ball ball = this.ball;
        // The push animator is checked before the move animator. An animator that is not running
        // is left alone.
        if (ball.pushAnimator.isRunning()) {
            ball.pushAnimator.cancel();
        }
        if (ball.moveAnimator.isRunning()) {
            ball.moveAnimator.cancel();
        }
    }
}
