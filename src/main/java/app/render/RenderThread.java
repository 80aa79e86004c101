/*
 * A background loop that redraws a scene onto a CanvasSurface while the scene is active and not
 * selected. Each frame clears to black, applies the fixed offset and uniform scale, and then lets
 * the scene draw itself. The scene is deactivated at the start of each frame, so it must be
 * activated again before the next redraw. Otherwise the thread polls every 16 ms, and setting
 * running to false ends the loop after the current pass.
 */
package app.render;

import android.graphics.Canvas;
import android.graphics.Color;

import game.core.Actor;

public final class RenderThread extends Thread {
    public final CanvasSurface surface;
    public final Actor baseScene;
    public volatile boolean running;
    public final float scale;
    public final float offsetX;
    public final float offsetY;

    @Override
    public void run() {
        while (running) {
            if (!baseScene.selected && baseScene.isActive()) {
                baseScene.deactivate();

                Canvas canvas = null;
                try {
                    canvas = surface.lockCanvas();
                    if (canvas == null) {
                        // With no canvas, the scene stays active, so after 1 ms the loop tries this
                        // frame again; finally sees null and unlocks nothing.
                        baseScene.activate();
                        Thread.sleep(1);
                        continue;
                    }

                    // Code that synchronizes on the same surface object cannot run while a frame
                    // is being drawn.
                    synchronized (surface) {
                        canvas.drawColor(Color.BLACK);

                        // The translation comes before scaling, so offsets are in unscaled screen
                        // pixels.
                        if (offsetX != 0.0f || offsetY != 0.0f) {
                            canvas.translate(offsetX, offsetY);
                        }

                        canvas.scale(scale, scale);

                        baseScene.draw(canvas);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (canvas != null) {
                        surface.unlockCanvas(canvas);
                    }
                }
            } else {
                // Interruption is ignored here; only running stops the thread.
                try {
                    Thread.sleep(16);
                } catch (InterruptedException ignore) {
                }
            }
        }
    }

    public RenderThread(CanvasSurface surface, Actor baseScene, float scale, float offsetX, float offsetY) {
        this.surface = surface;
        this.baseScene = baseScene;
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;

        // This is set before start(), so the loop is entered on the first check.
        running = true;
    }
}
