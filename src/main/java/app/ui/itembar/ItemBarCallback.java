package app.ui.itembar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.model.Stage;

public final class ItemBarCallback extends Lambda<Unit> implements Function0<Unit> {
    public final Object itemBar;
    public final Object stage;
    // 0: add-move button, 1: change button, 2: SOS button
    public final int kind;

    /**
     * Argument order is kind, then the ItemBar, then the Stage. Both objects are cast back to
     * those types on use.
     */
    public ItemBarCallback(int i, Object obj, Object obj2) {
        super(0);
        this.kind = i;
        this.itemBar = obj;
        this.stage = obj2;
    }

    @Override
    public final Unit invoke() {
        int i = this.kind;
        if (i == 0) {
            ((ItemBar) this.itemBar).addMoveButton.locked = false;
            ((Stage) this.stage).redraw();
            return Unit.INSTANCE;
        } else if (i == 1) {
            ((ItemBar) this.itemBar).changeButton.locked = false;
            ((Stage) this.stage).redraw();
            return Unit.INSTANCE;
        } else if (i == 2) {
            ((ItemBar) this.itemBar).sosButton.locked = !((Stage) this.stage).moves.isEmpty();
            ((Stage) this.stage).redraw();
            return Unit.INSTANCE;
        } else {
            // A kind outside 0..2 throws NullPointerException.
            throw null;
        }
    }
}
