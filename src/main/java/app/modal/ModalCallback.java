package app.modal;

/**
 * Per-index touch callback. target must be a MountainZoomModal or the cast fails.
 */
public final class ModalCallback extends r.o.c.k implements r.o.b.a<r.k> {
    public final int index;
    public final Object target;

    public ModalCallback(int index, Object targetobj) {
        super(0);

        this.index = index;
        target = targetobj;
    }

    @Override
    public final r.k a() {
        switch (index) {
            case 0:
                ((MountainZoomModal) target).refresh();
                return r.k.a;
            case 1:
                ((MountainZoomModal) target).onDismiss();
                return r.k.a;
            case 2:
                ((MountainZoomModal) target).refresh();
                return r.k.a;
            case 3:
                ((MountainZoomModal) target).onDismiss();
                ((MountainZoomModal) target).onNext.a();
                return r.k.a;
            default:
                // Any index other than 0 to 3 throws a NullPointerException.
                throw null;
        }
    }
}
