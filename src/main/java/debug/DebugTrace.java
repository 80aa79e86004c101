/*
 * Keeps a static frame counter. Every draw call increments frames whether debug is on or not, and
 * the count is drawn only while AppLog.debugEnabled is true. reset sets the count back to 0, and
 * the counter and paint are shared by every caller.
 */
package debug;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.ads2.AppLog;

/**
 * Debug-only overlay for the focus modal: counts the frames drawn since the last reset and shows
 * the count in the top-left corner while AppLog.debugEnabled is on.
 */
public final class DebugTrace {
    public static int frames;
    public static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    static {
        paint.setColor(Color.GREEN);
        paint.setTextSize(30.0f);
    }

    public static void reset() {
        frames = 0;
    }

    public static void draw(Canvas canvas) {
        frames++;
        if (AppLog.debugEnabled) {
            canvas.drawText("focus frames: " + frames, 20.0f, 40.0f, paint);
        }
    }
}
