package app.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Unboxes its argument and discards the value. A non-Integer argument fails the cast.
 */
public final class IgnoreIntAction extends Lambda<Unit> implements Function1<Integer, Unit> {
    public static final IgnoreIntAction instance = new IgnoreIntAction();

    public IgnoreIntAction() {
        super(1);
    }

    @Override
    public Unit invoke(Integer value) {
        value.intValue();
        return Unit.INSTANCE;
    }
}
