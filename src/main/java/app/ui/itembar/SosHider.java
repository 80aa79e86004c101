/*
 * Callback that SosAdHandler passes to loadAd. It resets the SOS lock and redraws the stage
 * through the handler it holds.
 */
package app.ui.itembar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SosHider extends Lambda<Unit> implements Function0<Unit> {
    public final SosAdHandler adHandler;

    public SosHider(SosAdHandler sosAdHandler) {
        super(0);
        this.adHandler = sosAdHandler;
    }

    @Override
    public Unit invoke() {
        // SOS reopens only while the stage has no moves, the same rule as updateButtons.
        this.adHandler.itemBar.sosButton.locked = !this.adHandler.stage.moves.isEmpty();
        this.adHandler.stage.redraw();
        return Unit.INSTANCE;
    }
}
