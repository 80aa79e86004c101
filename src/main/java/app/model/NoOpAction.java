package app.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared zero-argument action with no side effect. Every call returns Unit.INSTANCE.
 */
public final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpAction instance = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
