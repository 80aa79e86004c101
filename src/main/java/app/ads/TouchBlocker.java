/*
 * Shared touch listener that returns true for every event, so the view it is set on consumes all
 * touches.
 */
package app.ads;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlocker implements View.OnTouchListener {
    public static final TouchBlocker instance = new TouchBlocker();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
