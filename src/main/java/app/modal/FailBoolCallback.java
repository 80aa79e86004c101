/*
 * Shared, stateless Function1 singletons that FailDialog hands to its buttons' handleTouch, one
 * per button.
 */
package app.modal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Boolean callbacks for the five dialog buttons. Every kind ignores the value, but unboxing a null
 * value throws NullPointerException. Kinds outside 0 to 4 throw too.
 */
public final class FailBoolCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    /**
     * Passed for the watch-ad button; itemCallback, shopCallback, closeCallback and coinCallback
     * go with the buttons they name.
     */
    public static final FailBoolCallback keepOpenCallback = new FailBoolCallback(0);
    public static final FailBoolCallback itemCallback = new FailBoolCallback(1);
    public static final FailBoolCallback shopCallback = new FailBoolCallback(2);
    public static final FailBoolCallback closeCallback = new FailBoolCallback(3);
    public static final FailBoolCallback coinCallback = new FailBoolCallback(4);
    /**
     * Fixed per singleton, 0 to 4 in field order.
     */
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
            case 2:
                value.booleanValue();
                return Unit.INSTANCE;
            case 3:
                value.booleanValue();
                return Unit.INSTANCE;
            case 4:
                value.booleanValue();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public FailBoolCallback(int kind) {
        super(1);
        this.kind = kind;
    }
}
