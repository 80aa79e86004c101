/*
 * Draws a tap hint: a finger bitmap at (fingerX, fingerY) that swaps between raised and pressed
 * images by the parity of frame, with a filled circle under the pressed one. Something outside
 * advances frame and calls onDraw, as HintTimerTask does, while stop hides the hint and cancels
 * the timer.
 */
package app.pelvonex.focus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Timer;

import game.core.GameObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FingerHint extends GameObject {
    public Bitmap imageFingerDown;
    public Bitmap imageFingerUp;
    public final Function0<Unit> onDraw;
    public final Paint paint;
    public Timer timer;
    public boolean visible;
    public int frame = 0;
    public float fingerX = 0.0f;
    public float fingerY = 0.0f;

    public FingerHint(Function0<Unit> draw) {
        this.onDraw = draw;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(822083583);
        paint.setStyle(Paint.Style.FILL);
        this.paint = paint;
    }

    /**
     * Clearing visible makes draw paint nothing, and nulling the timer after cancel makes a second
     * stop skip the cancel.
     */
    public final void stop() {
        this.visible = false;
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
        this.timer = null;
    }

    public void draw(Canvas canvas) {
        Bitmap bitmap;
        if (this.visible) {
            // even frames show the raised finger, odd frames the pressed finger with a touch circle
            if (this.frame % 2 == 0) {
                bitmap = this.imageFingerUp;
            } else {
                // The circle is drawn before the bitmap, so the finger image covers its middle.
                canvas.drawCircle(this.fingerX, this.fingerY, 50.0f, this.paint);
                bitmap = this.imageFingerDown;
            }
            canvas.drawBitmap(bitmap, this.fingerX - 16, this.fingerY - 27, null);
        }
    }
}
