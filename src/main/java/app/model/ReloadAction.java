package app.model;

public final class ReloadAction extends r.o.c.k implements r.o.b.a<r.k> {

    public final Stage stage;

    public ReloadAction(Stage stage) {
        super(0);
        this.stage = stage;
    }

    /**
     * Invoking this restarts the held stage every time it is called.
     */
    @Override
    public r.k a() {

        this.stage.restart();
        return r.k.a;
    }
}
