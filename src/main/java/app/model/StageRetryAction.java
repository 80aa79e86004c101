package app.model;

public final class StageRetryAction extends r.o.c.k implements r.o.b.a<r.k> {

    public final Stage stage;

    public StageRetryAction(Stage stage) {
        super(0);
        this.stage = stage;
    }

    /**
     * Restarts the stage given at construction each time it is invoked.
     */
    @Override
    public r.k a() {

        this.stage.restart();
        return r.k.a;
    }
}
