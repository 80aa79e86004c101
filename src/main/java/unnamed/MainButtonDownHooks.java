package unnamed;

import app.modal.NoOpBooleanAction;

/**
 * Touch-down callbacks of the menu button (MOUNTAIN) and the mountain hot-spot (MODE): the shared
 * no-op, which ignores the long-press flag.
 */
public final class MainButtonDownHooks {
    public static final NoOpBooleanAction MOUNTAIN = NoOpBooleanAction.FIRST;
    public static final NoOpBooleanAction MODE = NoOpBooleanAction.FIRST;
}
