/*
 * Every field holds the same NoOpAction.FIRST object. The names only tell callers which button
 * each one is passed for.
 */
package unnamed;

import app.modal.NoOpAction;

/**
 * Move callbacks of the six item bar buttons (TouchButton.handleTouch's move): the shared no-op.
 */
public final class ItemButtonUpHooks {
    public static final NoOpAction RESET = NoOpAction.FIRST;
    public static final NoOpAction ADD_TUBE = NoOpAction.FIRST;
    public static final NoOpAction ADD_MOVE = NoOpAction.FIRST;
    public static final NoOpAction CHANGE = NoOpAction.FIRST;
    public static final NoOpAction SOS = NoOpAction.FIRST;
    public static final NoOpAction BACK = NoOpAction.FIRST;
}
