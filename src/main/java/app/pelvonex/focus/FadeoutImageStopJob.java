package app.pelvonex.focus;

import java.util.Objects;

import m.a.a0;

/**
 * Job bound to one FadeoutImageAnimation. The a method creates a new job for that same animation
 * with the given completion.
 */
@r.m.j.a.e(c = "com.calvania.pelvonex.component.FadeoutImageAnimation$stopAnimation$1", f = "FadeoutImageAnimation.kt", l = {}, m = "invokeSuspend")
public final class FadeoutImageStopJob extends r.m.j.a.h implements r.o.b.p<a0, r.m.d<? super r.k>, Object> {
    public final FadeoutImageAnimation animation;

    public FadeoutImageStopJob(FadeoutImageAnimation fadeoutImageAnimation, r.m.d completion) {
        super(2, completion);
        this.animation = fadeoutImageAnimation;
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        r.m.d completion = (r.m.d) continuation;
        r.o.c.j.e(completion, "completion");
        completion.getContext();
        f.e.b.c.a.z0(r.k.a);
        Objects.requireNonNull(animation);
        throw null;
    }

    @Override
    public final r.m.d<r.k> a(Object value, r.m.d<?> completion) {
        r.o.c.j.e(completion, "completion");
        // The value argument is dropped. Only the animation and the new completion carry over into
        // the copy.
        return (r.m.d<r.k>) (r.m.d) new FadeoutImageStopJob(this.animation, completion);
    }

    @Override
    public final Object g(Object result) {
        f.e.b.c.a.z0(result);
        Objects.requireNonNull(animation);
        throw null;
    }
}
