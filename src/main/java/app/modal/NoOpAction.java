/*
 * Zero-argument Kotlin function that does nothing and returns Unit; the index only tells the
 * shared FIRST and SECOND instances apart. INSTANCE is built with the no-argument constructor, so
 * it has index 0 like FIRST.
 */
package app.modal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpAction FIRST = new NoOpAction(0);
    public static final NoOpAction SECOND = new NoOpAction(1);
    public static final NoOpAction INSTANCE = new NoOpAction();

    public final int index;

    public NoOpAction() {
        this(0);
    }

    public NoOpAction(int index) {
        super(0);
        this.index = index;
    }

    @Override
    public final Unit invoke() {
        switch (index) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
