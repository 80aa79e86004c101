/*
 * Both fields hold the NoOpAction.FIRST instance that the item bar also uses.
 */
package unnamed;

import app.modal.NoOpAction;

/**
 * Move callbacks of the menu button (MENU) and the mountain hot-spot (MOUNTAIN): the shared no-op.
 */
public final class MainButtonUpHooks {
    public static final NoOpAction MENU = NoOpAction.FIRST;
    public static final NoOpAction MOUNTAIN = NoOpAction.FIRST;
}
