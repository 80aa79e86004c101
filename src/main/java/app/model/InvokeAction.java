/*
 * Wraps another Function0 so it can run as a Function0<Unit>: invoke calls the wrapped action,
 * discards its result and returns Unit.
 */
package app.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InvokeAction extends Lambda<Unit> implements Function0<Unit> {

    public final Function0 action;

    public InvokeAction(Function0 action) {
        super(0);
        this.action = action;
    }

    @Override
    public Unit invoke() {

        this.action.invoke();
        return Unit.INSTANCE;
    }
}
