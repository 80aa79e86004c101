/*
 * Click handler for the change button. It spends a change item and starts change mode, or, with
 * none left, locks the button and sends AdChange. Spending the last item locks the button and, if
 * no change ad is loaded, has the stage load one with a ChangeHider.
 */
package app.ui.itembar;

import app.ads2.AdManager;
import app.ads2.AdUnit;
import app.ads2.AppEvent;
import app.model.Game;
import app.model.Stage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChangeAdHandler extends Lambda<Unit> implements Function0<Unit> {
    public final ItemBar itemBar;
    public final Stage stage;

    public ChangeAdHandler(ItemBar itemBar, Stage stage) {
        super(0);
        this.itemBar = itemBar;
        this.stage = stage;
    }

    @Override
    public Unit invoke() {
        int count = (int) Game.itemChange;
        if (count > 0) {
            Game.INSTANCE.setItemChange(this.itemBar.context, count - 1, true);
            this.stage.startChangeMode();
            // The count is read again after the setter, so a count of 1 becomes 0 here and locks
            // the button.
            if ((int) Game.itemChange == 0) {
                this.itemBar.changeButton.locked = true;
                if (AdManager.changeAd == null) {
                    this.stage.loadAd(AdUnit.Change, new ChangeHider(this));
                }
            }
        } else {
            // The lock is set before the event is sent, so the button stays shut while the ad
            // request is handled.
            this.itemBar.changeButton.locked = true;
            this.stage.root.eventSender.sendEvent(AppEvent.AdChange);
        }
        return Unit.INSTANCE;
    }
}
