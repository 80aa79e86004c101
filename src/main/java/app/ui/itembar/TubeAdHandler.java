/*
 * Click handler for the add-tube button. It has no item count to spend: it only sends AdTube
 * through the root's event sender and locks the button.
 */
package app.ui.itembar;

import app.ads2.AppEvent;
import app.model.Stage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TubeAdHandler extends Lambda<Unit> implements Function0<Unit> {
    public final ItemBar itemBar;
    public final Stage stage;

    public TubeAdHandler(ItemBar itemBar, Stage stage) {
        super(0);
        this.itemBar = itemBar;
        this.stage = stage;
    }

    @Override
    public Unit invoke() {
        this.stage.root.eventSender.sendEvent(AppEvent.AdTube);
        // The lock is set here with no paired callback to unlock it.
        this.itemBar.addTubeButton.locked = true;
        return Unit.INSTANCE;
    }
}
