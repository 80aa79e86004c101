package unnamed;

import app.modal.NoOpAction;

/**
 * Move callbacks of the menu button (MOUNTAIN) and the mountain hot-spot (MODE): the shared no-op.
 */
public final class MainButtonUpHooks {
    public static final NoOpAction MOUNTAIN = NoOpAction.FIRST;
    public static final NoOpAction MODE = NoOpAction.FIRST;
}
