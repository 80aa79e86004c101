/*
 * Callback that redraws its stage each time it is invoked; the Tube passed to the constructor is
 * not kept.
 */
package app.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StageNotifyAction extends Lambda<Unit> implements Function0<Unit> {
    public final Stage stage;

    @Override
    public Unit invoke() {
        this.stage.redraw();
        return Unit.INSTANCE;
    }

    public StageNotifyAction(Tube tube, Stage stage) {
        super(0);
        this.stage = stage;
    }
}
