/*
 * Callback that MoveCountAdHandler passes to loadAd. It unlocks the add-move button and redraws
 * the stage through the handler it holds.
 */
package app.ui.itembar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MoveCountHider extends Lambda<Unit> implements Function0<Unit> {
    public final MoveCountAdHandler adHandler;

    public MoveCountHider(MoveCountAdHandler moveCountAdHandler) {
        super(0);
        this.adHandler = moveCountAdHandler;
    }

    @Override
    public Unit invoke() {
        this.adHandler.itemBar.addMoveButton.locked = false;
        this.adHandler.stage.redraw();
        return Unit.INSTANCE;
    }
}
