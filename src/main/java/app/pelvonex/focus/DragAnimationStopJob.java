package app.pelvonex.focus;

import m.a.a0;

/**
 * Stops the drag animation's animator. Both e and g cancel it only while it is running, so
 * stopping an idle or already stopped animation does nothing.
 */
@r.m.j.a.e(c = "com.calvania.pelvonex.component.DragAnimation$stopAnimation$1", f = "DragAnimation.kt", l = {}, m = "invokeSuspend")
public final class DragAnimationStopJob extends r.m.j.a.h implements r.o.b.p<a0, r.m.d<? super r.k>, Object> {
    public final DragAnimation animation;

    public DragAnimationStopJob(DragAnimation animation, r.m.d completion) {
        super(2, completion);
        this.animation = animation;
    }

    // Runs the job body directly on this instance.
    @Override
    public final Object e(Object scope, Object continuation) {
        r.m.d completion = (r.m.d) continuation;
        r.o.c.j.e(completion, "completion");
        completion.getContext();
        r.k unit = r.k.a;
        f.e.b.c.a.z0(unit);
        if (animation.animator.isRunning()) {
            animation.animator.cancel();
        }
        return unit;
    }

    @Override
    public final r.m.d<r.k> a(Object value, r.m.d<?> completion) {
        r.o.c.j.e(completion, "completion");
        // Builds a fresh job bound to the same animation and the given completion. The value
        // argument is not used.
        return (r.m.d<r.k>) (r.m.d) new DragAnimationStopJob(this.animation, completion);
    }

    @Override
    public final Object g(Object result) {
        f.e.b.c.a.z0(result);
        if (animation.animator.isRunning()) {
            animation.animator.cancel();
        }
        return r.k.a;
    }
}
