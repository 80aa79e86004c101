package app.pelvonex.focus;

import java.util.LinkedList;

public final class FocusRegistry {
    public static final FocusRegistry INSTANCE = null;
    public static LinkedList<FocusData> focusList = new LinkedList<>();

    public static final void addFocus(FocusData focusData) {
        r.o.c.j.e(focusData, "focusData");
        // Appends even when an equal entry is already present. The list is shared static state.
        focusList.add(focusData);
    }
}
