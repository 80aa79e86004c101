package app.modal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.model.Stage;

/**
 * Runs when the ad requested after using the last item finishes. Unlocks the add-move button, then
 * redraws the stage.
 */
public final class RetryAction extends Lambda<Unit> implements Function0<Unit> {
    public final FailDialog.ItemAction owner;

    @Override
    public final Unit invoke() {
        Stage stage = this.owner.dialog.stage;
        stage.itemBar.addMoveButton.locked = false;
        stage.redraw();
        return Unit.INSTANCE;
    }

    public RetryAction(FailDialog.ItemAction itemAction) {
        super(0);
        this.owner = itemAction;
    }
}
