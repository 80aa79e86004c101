/*
 * Click handler for the SOS button. It spends an SOS item and runs the stage's sos, or, with none
 * left, locks the button and sends AdSos. Spending the last item locks the button and, if no SOS
 * ad is loaded, has the stage load one with a SosHider.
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

public final class SosAdHandler extends Lambda<Unit> implements Function0<Unit> {
    public final ItemBar itemBar;
    public final Stage stage;

    public SosAdHandler(ItemBar itemBar, Stage stage) {
        super(0);
        this.itemBar = itemBar;
        this.stage = stage;
    }

    @Override
    public Unit invoke() {
        int count = (int) Game.itemSos;
        if (count > 0) {
            Game.INSTANCE.setItemSos(this.itemBar.context, count - 1, true);
            // sos runs after the count has been lowered, so the stored count already reflects the
            // spent item.
            this.stage.sos();
            // The count is read again after the setter; a count of 1 drops to 0 and locks the
            // button.
            if ((int) Game.itemSos == 0) {
                this.itemBar.sosButton.locked = true;
                if (AdManager.sosAd == null) {
                    this.stage.loadAd(AdUnit.Sos, new SosHider(this));
                }
            }
        } else {
            this.itemBar.sosButton.locked = true;
            this.stage.root.eventSender.sendEvent(AppEvent.AdSos);
        }
        return Unit.INSTANCE;
    }
}
