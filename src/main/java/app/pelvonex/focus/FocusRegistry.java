/*
 * Appends each added FocusData to one shared static LinkedList in call order; duplicates are kept
 * and nothing is removed.
 */
package app.pelvonex.focus;

import java.util.LinkedList;
import java.util.Objects;

public final class FocusRegistry {
    public static final FocusRegistry INSTANCE = null;
    public static LinkedList<FocusData> actions = new LinkedList<>();

    public static final void addFocus(FocusData focusData) {
        Objects.requireNonNull(focusData, "focusData");
        actions.add(focusData);
    }
}
