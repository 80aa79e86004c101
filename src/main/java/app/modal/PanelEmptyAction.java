/*
 * Shared no-op callbacks for the panel's buttons: idleEmpty goes with the back button and
 * lockedEmpty with the mountains. Both kinds return Unit; any other kind throws
 * NullPointerException.
 */
package app.modal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PanelEmptyAction extends Lambda<Unit> implements Function0<Unit> {
    public static final PanelEmptyAction idleEmpty = new PanelEmptyAction(0);
    public static final PanelEmptyAction lockedEmpty = new PanelEmptyAction(1);
    public final int kind;

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public PanelEmptyAction(int kind) {
        super(0);
        this.kind = kind;
    }
}
