/*
 * Wraps one of four zero-argument actions on a MountainZoomModal as a Kotlin Function0 so that it
 * can be passed to button touch handling, with the action chosen by index. The target is cast on
 * every call, so it must be a MountainZoomModal.
 */
package app.modal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ModalCallback extends Lambda<Unit> implements Function0<Unit> {
    public final int index;
    public final Object target;

    public ModalCallback(int index, Object target) {
        super(0);

        this.index = index;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        switch (index) {
            case 0:
                ((MountainZoomModal) target).refresh();
                return Unit.INSTANCE;
            case 1:
                ((MountainZoomModal) target).onDismiss();
                return Unit.INSTANCE;
            case 2:
                ((MountainZoomModal) target).refresh();
                return Unit.INSTANCE;
            // onNext runs only after onDismiss has returned.
            case 3:
                ((MountainZoomModal) target).onDismiss();
                ((MountainZoomModal) target).onNext.invoke();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
