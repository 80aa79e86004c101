package app.model;

/**
 * Casts its argument to Number and discards the value. A non-Number argument fails the cast.
 */
public final class IgnoreIntAction extends r.o.c.k implements r.o.b.l<Integer, r.k> {
    public static final IgnoreIntAction instance = new IgnoreIntAction();

    public IgnoreIntAction() {
        super(1);
    }

    @Override
    public Object d(Object value) {
        ((Number) value).intValue();
        return r.k.a;
    }
}
