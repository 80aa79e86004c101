package app.model;

/**
 * Kinds 0 and 1 both only invoke draw, and any other kind throws. draw is cast to r.o.b.a on each
 * call. tube, ball, source and the flags are stored but never read here.
 */
public final class TubeDrawCallback extends r.o.c.k implements r.o.b.a<r.k> {
    public final boolean animate;
    public final Object ball;
    public final Object draw;
    public final boolean ignoreColor;
    public final int kind;
    public final boolean playSound;
    public final Object source;
    public final Object tube;

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                ((r.o.b.a) this.draw).a();
                return r.k.a;
            case 1:
                ((r.o.b.a) this.draw).a();
                return r.k.a;
            default:
                throw null;
        }
    }

    public TubeDrawCallback(int kind, Object tube, Object ball, Object source, Object draw, boolean animate, boolean playSound, boolean ignoreColor) {
        super(0);
        this.kind = kind;
        this.tube = tube;
        this.ball = ball;
        this.source = source;
        this.draw = draw;
        this.animate = animate;
        this.playSound = playSound;
        this.ignoreColor = ignoreColor;
    }
}
