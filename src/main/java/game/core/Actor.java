/*
 * A scene element that is its own bounds rectangle, copied from the given rect. It holds the
 * Android context and starts active; activate and deactivate toggle that flag.
 */
package game.core;

import android.content.Context;
import android.graphics.RectF;

public abstract class Actor extends RectF implements Touchable {
    public Actor(Context context, RectF rect) {
        super(rect);
        this.context = context;
        active = true;
    }

    public void activate() {
        active = true;
    }

    public void deactivate() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    public boolean active;
    public boolean selected;
    public final Context context;
}
