package app.pelvonex.focus;

import java.util.Objects;

import m.a.a0;

/**
 * Job bound to one SpriteAnimation. The a method returns a new job for the same sprite with the
 * given completion.
 */
@r.m.j.a.e(c = "com.calvania.pelvonex.component.SpriteAnimation$stopAnimation$1", f = "SpriteAnimation.kt", l = {}, m = "invokeSuspend")
public final class SpriteAnimationStopJob extends r.m.j.a.h implements r.o.b.p<a0, r.m.d<? super r.k>, Object> {
    public final SpriteAnimation sprite;

    public SpriteAnimationStopJob(SpriteAnimation spriteAnimation, r.m.d completion) {
        super(2, completion);
        this.sprite = spriteAnimation;
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        r.m.d completion = (r.m.d) continuation;
        r.o.c.j.e(completion, "completion");
        completion.getContext();
        f.e.b.c.a.z0(r.k.a);
        Objects.requireNonNull(sprite);
        throw null;
    }

    @Override
    public final r.m.d<r.k> a(Object value, r.m.d<?> completion) {
        r.o.c.j.e(completion, "completion");
        // The value argument is dropped. Only sprite and completion carry into the copy.
        return (r.m.d<r.k>) (r.m.d) new SpriteAnimationStopJob(this.sprite, completion);
    }

    @Override
    public final Object g(Object result) {
        f.e.b.c.a.z0(result);
        Objects.requireNonNull(sprite);
        throw null;
    }
}
