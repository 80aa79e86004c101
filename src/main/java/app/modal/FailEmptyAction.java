/*
 * Shared no-op Function0 singletons, one per fail-dialog button, passed among the callbacks to
 * BitmapButton.handleTouch. Kinds 0 to 4 return Unit at once; any other kind throws
 * NullPointerException.
 */
package app.modal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FailEmptyAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Goes with the watch-ad button; the others go with the buttons they name.
     */
    public static final FailEmptyAction emptyKeepOpen = new FailEmptyAction(0);
    public static final FailEmptyAction emptyItem = new FailEmptyAction(1);
    public static final FailEmptyAction emptyShop = new FailEmptyAction(2);
    public static final FailEmptyAction emptyClose = new FailEmptyAction(3);
    public static final FailEmptyAction emptyCoin = new FailEmptyAction(4);
    public final int kind;

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public FailEmptyAction(int kind) {
        super(0);
        this.kind = kind;
    }
}
