package app.model;

public final class StageNotifyAction extends r.o.c.k implements r.o.b.a<r.k> {
    public final Stage stage;

    @Override
    public Object a() {
        this.stage.redraw();
        return r.k.a;
    }

    /**
     * The tube argument is accepted but not kept. Only the stage is redrawn.
     */
    public StageNotifyAction(Tube tube, Stage stage) {
        super(0);
        this.stage = stage;
    }
}
