/*
 * Both fields hold NoOpBooleanAction.FIRST, the same object the item bar's down hooks use.
 */
package unnamed;

import app.modal.NoOpBooleanAction;

/**
 * Touch-down callbacks of the menu button (MENU) and the mountain hot-spot (MOUNTAIN): the shared
 * no-op, which ignores the long-press flag.
 */
public final class MainButtonDownHooks {
    public static final NoOpBooleanAction MENU = NoOpBooleanAction.FIRST;
    public static final NoOpBooleanAction MOUNTAIN = NoOpBooleanAction.FIRST;
}
