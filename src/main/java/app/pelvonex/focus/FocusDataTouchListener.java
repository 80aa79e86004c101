/*
 * Adapts a FocusData into a one-argument function that hands each touch event to that step's
 * action.
 */
package app.pelvonex.focus;

import android.view.MotionEvent;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FocusDataTouchListener extends Lambda<Unit> implements Function1<MotionEvent, Unit> {
    public final FocusData focusData;

    public FocusDataTouchListener(FocusData focusData) {
        super(1);
        this.focusData = focusData;
    }

    // Forwards the touch event to the focus action.
    @Override
    public Unit invoke(MotionEvent event) {
        // A null event fails here, before the action sees it.
        Objects.requireNonNull(event, "it");
        focusData.action.invoke(event);
        return Unit.INSTANCE;
    }
}
