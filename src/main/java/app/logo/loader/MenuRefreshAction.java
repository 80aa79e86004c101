/*
 * No-argument callback that activates the root's current scene each time it is invoked.
 */
package app.logo.loader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MenuRefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public final Root root;

    public MenuRefreshAction(Root root) {
        super(0);
        this.root = root;
    }

    @Override
    public Unit invoke() {
        // currentScene is read at call time, so a scene swapped in after construction is the one
        // activated.
        this.root.currentScene.activate();
        return Unit.INSTANCE;
    }
}
