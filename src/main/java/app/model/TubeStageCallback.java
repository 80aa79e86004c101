package app.model;

/**
 * Every kind from 0 to 2 only redraws the stage, and any other kind throws. stage is cast on each
 * call, so it must be a Stage.
 */
public final class TubeStageCallback extends r.o.c.k implements r.o.b.a<r.k> {
    public final int kind;
    public final Object stage;

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                ((Stage) this.stage).redraw();
                return r.k.a;
            case 1:
                ((Stage) this.stage).redraw();
                return r.k.a;
            case 2:
                ((Stage) this.stage).redraw();
                return r.k.a;
            default:
                throw null;
        }
    }

    public TubeStageCallback(int kind, Object stage) {
        super(0);
        this.kind = kind;
        this.stage = stage;
    }
}
