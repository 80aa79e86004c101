package app.pelvonex.focus;

import android.view.MotionEvent;

public final class FocusDataTouchListener extends r.o.c.k implements r.o.b.l<MotionEvent, r.k> {
    public final FocusData focusData;

    public FocusDataTouchListener(FocusData focusData) {
        super(1);
        this.focusData = focusData;
    }

    // Forwards the touch event to the focus action.
    @Override
    public Object d(Object o) {
        MotionEvent event = (MotionEvent) o;
        r.o.c.j.e(event, "it");
        // Passes the event unchanged to focusData.action and always returns the unit value,
        // whatever the action does.
        focusData.action.d(event);
        return r.k.a;
    }
}
