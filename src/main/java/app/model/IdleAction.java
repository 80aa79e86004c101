/*
 * Shared no-op callback: invoke does nothing and returns Unit; DismissAction and ReloadAction pass
 * INSTANCE to Stage.restart.
 */
package app.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IdleAction extends Lambda<Unit> implements Function0<Unit> {

    public static final IdleAction INSTANCE = new IdleAction();

    public IdleAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
