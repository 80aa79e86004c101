package app.modal;

/**
 * One-argument callback that ignores its result. FIRST and SECOND differ only by index.
 */
public final class NoOpBooleanAction extends r.o.c.k implements r.o.b.l<Boolean, r.k> {
    public static final NoOpBooleanAction FIRST = new NoOpBooleanAction(0);
    public static final NoOpBooleanAction SECOND = new NoOpBooleanAction(1);

    public final int index;

    public NoOpBooleanAction(int index) { super(1); this.index = index; }

    @Override
    public final r.k d(Boolean p1) {
        switch (index) {
            case 0:
                // Unboxing makes a null argument throw a NullPointerException.
                p1.booleanValue();
                return r.k.a;
            case 1:
                p1.booleanValue();
                return r.k.a;
            default:
                throw null;
        }
    }
}
