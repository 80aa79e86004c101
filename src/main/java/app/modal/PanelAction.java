/*
 * Runs the back button's callbacks for LevelSelectPanel: kind 0 redraws the panel and kind 1
 * dismisses it. owner is cast on each call, and any other kind throws NullPointerException.
 */
package app.modal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PanelAction extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final Object owner;

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                ((LevelSelectPanel) this.owner).refresh();
                return Unit.INSTANCE;
            case 1:
                ((LevelSelectPanel) this.owner).onDismiss();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public PanelAction(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }
}
