/*
 * Callback that ChangeAdHandler passes to loadAd. It unlocks the change button and redraws the
 * stage, reaching both through the handler it was built with.
 */
package app.ui.itembar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChangeHider extends Lambda<Unit> implements Function0<Unit> {
    public final ChangeAdHandler adHandler;

    public ChangeHider(ChangeAdHandler changeAdHandler) {
        super(0);
        this.adHandler = changeAdHandler;
    }

    @Override
    public Unit invoke() {
        this.adHandler.itemBar.changeButton.locked = false;
        this.adHandler.stage.redraw();
        return Unit.INSTANCE;
    }
}
