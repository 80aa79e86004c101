/*
 * A no-argument callback that restarts the stage it was built with, passing true and
 * IdleAction.INSTANCE; its invoke behaves the same as DismissAction's.
 */
package app.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReloadAction extends Lambda<Unit> implements Function0<Unit> {

    public final Stage stage;

    public ReloadAction(Stage stage) {
        super(0);
        this.stage = stage;
    }

    @Override
    public Unit invoke() {

        this.stage.restart(true, IdleAction.INSTANCE);
        return Unit.INSTANCE;
    }
}
