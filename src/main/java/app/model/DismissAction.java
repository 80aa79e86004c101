/*
 * A no-argument callback that restarts the stage given at construction when invoked, passing true
 * and the shared IdleAction instance.
 */
package app.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class DismissAction extends Lambda<Unit> implements Function0<Unit> {

    public final Stage stage;

    public DismissAction(final Stage stage, Ref.ObjectRef<?> holder) {
        super(0);
        this.stage = stage;
    }

    @Override
    public Unit invoke() {

        this.stage.restart(true, IdleAction.INSTANCE);
        return Unit.INSTANCE;
    }
}
