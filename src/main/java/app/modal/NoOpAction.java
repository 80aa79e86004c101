package app.modal;

/**
 * Callback that does nothing. FIRST and SECOND differ only by index.
 */
public final class NoOpAction extends r.o.c.k implements r.o.b.a<r.k> {
    public static final NoOpAction FIRST = new NoOpAction(0);
    public static final NoOpAction SECOND = new NoOpAction(1);

    public final int index;

    public NoOpAction(int index) {
        super(0);
        this.index = index;
    }

    @Override
    public final r.k a() {
        switch (index) {
            case 0:
                return r.k.a;
            case 1:
                return r.k.a;
            default:
                // Any index other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }
}
