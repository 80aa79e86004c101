package app.ui.itembar;

import app.ads2.AdManager;
import app.ads2.AdUnit;
import app.ads2.AppEvent;
import app.model.Game;
import app.model.Stage;

public final class SosAdHandler extends r.o.c.k implements r.o.b.a<r.k> {
    public final ItemBar itemBar;
    public final Stage stage;

    public SosAdHandler(ItemBar itemBar, Stage stage) {
        super(0);
        this.itemBar = itemBar;
        this.stage = stage;
    }

    @Override // r.o.b.a
    public r.k a() {
        Game game = Game.INSTANCE;
        int i = (int) Game.itemSos;
        // Spends one SOS item and refreshes the stage. The count never drops below zero.
        if (i > 0) {
            game.setItemSos(this.itemBar.context, i - 1, true);
            this.stage.refreshAfterSos();
            // At zero the button locks. A new ad is requested only if none is already held.
            if (((int) Game.itemSos) == 0) {
                this.itemBar.sosButton.locked = true;
                if (AdManager.sosAd == null) {
                    this.stage.loadAd(AdUnit.Sos, new SosHider(this));
                }
            }
        } else {
            // With no items, the button locks and only the AdSos event is reported.
            this.itemBar.sosButton.locked = true;
            this.stage.analytics.tracker.handle(AppEvent.AdSos);
        }
        return r.k.a;
    }
}
