/*
 * Lists the three dialog button actions. Constructor indexes run 0 to 2 in declaration order, and
 * the companion holder is empty.
 */
package app.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum DialogAction {

    POSITIVE(0), NEGATIVE(1), NEUTRAL(2);

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {

        }
    }

    private DialogAction(int index) {
    }
}
