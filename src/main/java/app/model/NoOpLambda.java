/*
 * Shared zero-argument function with no side effect; each call only returns Unit.INSTANCE, for
 * places that require a callback.
 */
package app.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpLambda extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpLambda instance = new NoOpLambda();

    public NoOpLambda() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
