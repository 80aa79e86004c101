/*
 * Adapts a SurfaceHolder to CanvasSurface. Locking goes straight to the holder, and unlocking
 * posts the canvas so the drawn frame appears.
 */
package app.render;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import java.util.Objects;

public final class SurfaceCanvasSource implements CanvasSurface {
    public final SurfaceHolder surfaceHolder;

    @Override
    public Canvas lockCanvas() {
        return surfaceHolder.lockCanvas();
    }

    @Override
    public void unlockCanvas(Canvas canvas) {
        // A null canvas is rejected before it reaches the holder.
        Objects.requireNonNull(canvas, "canvas");
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    public SurfaceCanvasSource(SurfaceHolder surfaceHolder) {
        Objects.requireNonNull(surfaceHolder, "surfaceHolder");
        this.surfaceHolder = surfaceHolder;
    }
}
