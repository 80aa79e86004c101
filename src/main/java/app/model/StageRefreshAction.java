package app.model;

public final class StageRefreshAction extends r.o.c.k implements r.o.b.a<r.k> {
    public final Stage stage;

    @Override
    public Object a() {
        // refresh runs before placeBalls. placeBalls gets mask 1 and a callback that does nothing.
        this.stage.refresh();
        Stage.placeBalls(this.stage, false, NoOpLambda.instance, 1);
        return r.k.a;
    }

    public StageRefreshAction(Stage stage) {
        super(0);
        this.stage = stage;
    }
}
