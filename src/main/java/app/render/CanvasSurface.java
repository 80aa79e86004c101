/*
 * A drawing target: lock a Canvas for a frame, then unlock it to present it.
 */
package app.render;

import android.graphics.Canvas;

public interface CanvasSurface {
    Canvas lockCanvas();

    void unlockCanvas(Canvas canvas);
}
