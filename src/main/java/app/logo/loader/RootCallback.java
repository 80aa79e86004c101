/*
 * Zero-argument callback that Root hands to its FingerHint (id 0) and its DragAnimation (id 1).
 * Both ids reactivate root's current scene, which is read at call time.
 */
package app.logo.loader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RootCallback extends Lambda<Unit> implements Function0<Unit> {
    public final int id;
    public final Root root;

    @Override
    public final Unit invoke() {
        if (id != 0) {
            if (id != 1) {
                // Any other id throws a NullPointerException.
                throw null;
            }
            root.currentScene.activate();
            return Unit.INSTANCE;
        }
        root.currentScene.activate();
        return Unit.INSTANCE;
    }

    public RootCallback(int id, Root root) {
        super(0);
        this.id = id;
        this.root = root;
    }
}
