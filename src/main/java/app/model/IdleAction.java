package app.model;

public final class IdleAction extends r.o.c.k implements r.o.b.a<r.k> {

    /**
     * Shared instance; invoking it does nothing beyond returning.
     */
    public static final IdleAction INSTANCE = new IdleAction();

    public IdleAction() {
        super(0);
    }

    @Override
    public r.k a() {
        return r.k.a;
    }
}
