package app.model;

/**
 * Shared action with no side effect, passed by StageRefreshAction to placeBalls.
 */
public final class NoOpLambda extends r.o.c.k implements r.o.b.a<r.k> {
    public static final NoOpLambda instance = new NoOpLambda();

    public NoOpLambda() {
        super(0);
    }

    @Override
    public Object a() {
        return r.k.a;
    }
}
