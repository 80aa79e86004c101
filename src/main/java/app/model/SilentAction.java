/*
 * Shared no-op callback that behaves like IdleAction: invoke does nothing and returns Unit, and
 * super(0) sets the arity that Function0 implies.
 */
package app.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SilentAction extends Lambda<Unit> implements Function0<Unit> {

    public static final SilentAction INSTANCE = new SilentAction();

    public SilentAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
