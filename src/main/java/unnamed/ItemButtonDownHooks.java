/*
 * All six fields hold the one NoOpBooleanAction.FIRST instance. They are identical by reference,
 * and none can get its own behaviour without a new value here.
 */
package unnamed;

import app.modal.NoOpBooleanAction;

/**
 * Touch-down callbacks of the six item bar buttons: the shared no-op, which ignores the
 * long-press flag.
 */
public final class ItemButtonDownHooks {
    public static final NoOpBooleanAction RESET = NoOpBooleanAction.FIRST;
    public static final NoOpBooleanAction ADD_TUBE = NoOpBooleanAction.FIRST;
    public static final NoOpBooleanAction ADD_MOVE = NoOpBooleanAction.FIRST;
    public static final NoOpBooleanAction CHANGE = NoOpBooleanAction.FIRST;
    public static final NoOpBooleanAction SOS = NoOpBooleanAction.FIRST;
    public static final NoOpBooleanAction BACK = NoOpBooleanAction.FIRST;
}
