package app.model;

public final class SilentAction extends r.o.c.k implements r.o.b.a<r.k> {

    /**
     * Shared instance whose invocation has no effect beyond returning.
     */
    public static final SilentAction INSTANCE = new SilentAction();

    public SilentAction() {
        super(0);
    }

    @Override
    public r.k a() {
        return r.k.a;
    }
}
