/*
 * Click handler for the add-move button. It spends an item to add moves, or, with none left, locks
 * the button and sends AdMoveCount. Spending the last item locks the button and, if no move-count
 * ad is loaded, has the stage load one with a MoveCountHider.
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

public final class MoveCountAdHandler extends Lambda<Unit> implements Function0<Unit> {
    public final ItemBar itemBar;
    public final Stage stage;

    public MoveCountAdHandler(ItemBar itemBar, Stage stage) {
        super(0);
        this.itemBar = itemBar;
        this.stage = stage;
    }

    @Override
    public Unit invoke() {
        int count = (int) Game.itemMoveCount;
        if (count > 0) {
            Game.INSTANCE.setItemMoveCount(this.itemBar.context, count - 1, true);
            // Each item spent adds 5 moves to the stage.
            this.stage.addMoveCount(5);
            // The count is read again after the setter, so a count of 1 becomes 0 here and locks
            // the button.
            if ((int) Game.itemMoveCount == 0) {
                this.itemBar.addMoveButton.locked = true;
                if (AdManager.moveCountAd == null) {
                    this.stage.loadAd(AdUnit.MoveCount, new MoveCountHider(this));
                }
            }
        } else {
            // The lock is set before AdMoveCount is sent, so a second tap cannot send it twice.
            this.itemBar.addMoveButton.locked = true;
            this.stage.root.eventSender.sendEvent(AppEvent.AdMoveCount);
        }
        return Unit.INSTANCE;
    }
}
