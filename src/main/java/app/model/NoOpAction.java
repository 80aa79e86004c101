package app.model;

/**
 * Shared zero-argument action with no side effect. Every call returns r.k.a.
 */
public final class NoOpAction extends r.o.c.k implements r.o.b.a<r.k> {
    public static final NoOpAction instance = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public Object a() {
        return r.k.a;
    }
}
