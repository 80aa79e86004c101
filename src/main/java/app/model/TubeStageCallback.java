package app.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TubeStageCallback extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final Object stage;

    @Override
    public final Unit invoke() {
        // Kinds 0, 1 and 2 all redraw the stored stage, and the stage is cast from Object on every
        // call.
        switch (this.kind) {
            case 0:
                ((Stage) this.stage).redraw();
                return Unit.INSTANCE;
            case 1:
                ((Stage) this.stage).redraw();
                return Unit.INSTANCE;
            case 2:
                ((Stage) this.stage).redraw();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    /**
     * Tube.select builds this with kinds 0 to 2 as the redraw callback for its push and lift
     * animations; any other kind makes invoke execute throw null, which raises
     * NullPointerException.
     */
    public TubeStageCallback(int kind, Object stage) {
        super(0);
        this.kind = kind;
        this.stage = stage;
    }
}
