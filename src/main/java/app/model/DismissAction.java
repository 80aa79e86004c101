package app.model;

public final class DismissAction extends r.o.c.k implements r.o.b.a<r.k> {

    public final Stage stage;

    public DismissAction(final Stage stage, r.o.c.q_2 holder) {
        super(0);
        this.stage = stage;
    }

    /**
     * Each invocation restarts the stage passed in at construction.
     */
    @Override
    public r.k a() {

        this.stage.restart();
        return r.k.a;
    }
}
