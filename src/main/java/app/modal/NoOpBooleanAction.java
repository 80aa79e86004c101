/*
 * One-argument Kotlin function that takes a Boolean and returns Unit without using the value;
 * FIRST and SECOND are shared instances told apart by index. The argument is unboxed in both
 * cases, so a null Boolean throws NullPointerException.
 */
package app.modal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpBooleanAction extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final NoOpBooleanAction FIRST = new NoOpBooleanAction(0);
    public static final NoOpBooleanAction SECOND = new NoOpBooleanAction(1);

    public final int index;

    public NoOpBooleanAction(int index) { super(1); this.index = index; }

    @Override
    public final Unit invoke(Boolean value) {
        switch (index) {
            case 0:
                value.booleanValue();
                return Unit.INSTANCE;
            case 1:
                value.booleanValue();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
