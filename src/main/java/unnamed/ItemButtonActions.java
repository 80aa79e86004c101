/*
 * One Function0 class switched on kind stands in for seven callbacks. Six of them only call
 * stage.redraw. Kind 4 does not reset the stage itself; it sends AppEvent.AdReset through the
 * root's event sender. super(0) gives the Lambda an arity of zero, which matches Function0.
 */
package unnamed;

import app.ads2.AppEvent;
import app.model.Stage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Item bar callbacks built by StageScreen.handleTouch. Kinds 0, 1, 2, 3, 5 and 6 are the draw
 * callbacks of the change, SOS, reset, back, add-tube and add-move buttons. Kind 4 is the reset
 * button's up action: it asks for the Reset ad, whose reward (GameView.handleAdReward) restores
 * the stage's first layout. Kinds outside 0 to 6 throw NullPointerException.
 */
public final class ItemButtonActions extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final Stage stage;

    public ItemButtonActions(int kind, Stage stage) {
        super(0);
        this.kind = kind;
        this.stage = stage;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
                stage.redraw();
                break;
            case 4:
                stage.root.eventSender.sendEvent(AppEvent.AdReset);
                break;
            default:
                throw null;
        }
        return Unit.INSTANCE;
    }
}
