package app.model;

public final class InvokeAction extends r.o.c.k implements r.o.b.a<r.k> {

    public final r.o.b.a action;

    public InvokeAction(r.o.b.a action) {
        super(0);
        this.action = action;
    }

    /**
     * Forwards to the wrapped action and drops that action's result.
     */
    @Override
    public r.k a() {

        this.action.a();
        return r.k.a;
    }
}
