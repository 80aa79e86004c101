package app.logo.loader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Callback given to FingerHint as id 0 and to DragAnimation as id 1. Either id re-activates the
 * root's current scene.
 */
public final class RootCallback extends Lambda<Unit> implements Function0<Unit> {
    public final int id;
    public final Object root;

    @Override
    public final Unit invoke() {
        int i = id;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            ((Root) root).currentScene.activate();
            return Unit.INSTANCE;
        }
        ((Root) root).currentScene.activate();
        return Unit.INSTANCE;
    }

    public RootCallback(int id, Object root) {
        super(0);
        this.id = id;
        this.root = root;
    }
}
