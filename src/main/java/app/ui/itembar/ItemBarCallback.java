/*
 * One callback type for the three ad-backed item buttons. kind picks which button's lock to reset,
 * then the stage is redrawn.
 */
package app.ui.itembar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.model.Stage;

public final class ItemBarCallback extends Lambda<Unit> implements Function0<Unit> {
    public final ItemBar itemBar;
    public final Stage stage;
    // 0: add-move button, 1: change button, 2: SOS button
    public final int kind;

    /**
     * Argument order is kind, then the ItemBar, then the Stage.
     */
    public ItemBarCallback(int kind, ItemBar itemBar, Stage stage) {
        super(0);
        this.kind = kind;
        this.itemBar = itemBar;
        this.stage = stage;
    }

    @Override
    public final Unit invoke() {
        if (kind == 0) {
            this.itemBar.addMoveButton.locked = false;
            this.stage.redraw();
            return Unit.INSTANCE;
        } else if (kind == 1) {
            this.itemBar.changeButton.locked = false;
            this.stage.redraw();
            return Unit.INSTANCE;
        } else if (kind == 2) {
            // SOS reopens only while the stage has no moves, matching updateButtons. After one
            // move it stays locked even though the ad is loaded.
            this.itemBar.sosButton.locked = !this.stage.moves.isEmpty();
            this.stage.redraw();
            return Unit.INSTANCE;
        } else {
            // Any kind other than 0, 1 or 2 ends in a NullPointerException.
            throw null;
        }
    }
}
