/*
 * Contract for scene elements: setup, update, drawing, touch handling, pause, reset, teardown and
 * a finished query.
 */
package game.core;

import android.graphics.Canvas;
import android.view.MotionEvent;

public interface Touchable {
    void init();
    void update();
    void draw(Canvas canvas);
    void destroy();
    void pause();
    void reset();
    boolean handleTouch(MotionEvent event);
    boolean isFinished();
}
