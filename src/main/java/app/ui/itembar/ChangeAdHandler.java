package app.ui.itembar;

import app.ads2.AdManager;
import app.ads2.AdUnit;
import app.ads2.AppEvent;
import app.model.Game;
import app.model.Stage;

public final class ChangeAdHandler extends r.o.c.k implements r.o.b.a<r.k> {
    public final ItemBar itemBar;
    public final Stage stage;

    public ChangeAdHandler(ItemBar itemBar, Stage stage) {
        super(0);
        this.itemBar = itemBar;
        this.stage = stage;
    }

    @Override // r.o.b.a
    public r.k a() {
        Game game = Game.INSTANCE;
        int i = (int) Game.itemChange;
        // Spends one change item and refreshes the stage. The count never drops below zero.
        if (i > 0) {
            game.setItemChange(this.itemBar.context, i - 1, true);
            this.stage.refreshAfterChange();
            // At zero the button locks. ChangeHider unlocks it when an ad is requested because
            // none is held.
            if (((int) Game.itemChange) == 0) {
                this.itemBar.changeButton.locked = true;
                if (AdManager.changeAd == null) {
                    this.stage.loadAd(AdUnit.Change, new ChangeHider(this));
                }
            }
        } else {
            // With no items, the button locks and only the AdChange event is reported.
            this.itemBar.changeButton.locked = true;
            this.stage.analytics.tracker.handle(AppEvent.AdChange);
        }
        return r.k.a;
    }
}
