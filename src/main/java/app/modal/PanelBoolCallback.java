package app.modal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Boolean callbacks for the panel's buttons. Both kinds ignore the value, but unboxing a null
 * value throws NullPointerException. Unknown kinds throw as well.
 */
public final class PanelBoolCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final PanelBoolCallback idleCallback = new PanelBoolCallback(0);
    public static final PanelBoolCallback lockedCallback = new PanelBoolCallback(1);
    public final int kind;

    @Override
    public final Unit invoke(Boolean value) {
        switch (this.kind) {
            case 0:
                value.booleanValue();
                return Unit.INSTANCE;
            case 1:
                value.booleanValue();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public PanelBoolCallback(int kind) {
        super(1);
        this.kind = kind;
    }
}
