package app.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kinds 0 and 1 both only invoke draw, and any other kind throws. draw is cast to Function0 on each
 * call. tube, ball, source and the flags are stored but never read here.
 */
public final class TubeDrawCallback extends Lambda<Unit> implements Function0<Unit> {
    public final boolean animate;
    public final Object ball;
    public final Object draw;
    public final boolean ignoreColor;
    public final int kind;
    public final boolean playSound;
    public final Object source;
    public final Object tube;

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                ((Function0) this.draw).invoke();
                return Unit.INSTANCE;
            case 1:
                ((Function0) this.draw).invoke();
                return Unit.INSTANCE;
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
