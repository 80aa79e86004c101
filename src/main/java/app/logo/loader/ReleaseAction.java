/*
 * Zero-argument Kotlin function that, when invoked, releases the stage of the StageScreen given at
 * construction and returns Unit.
 */
package app.logo.loader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReleaseAction extends Lambda<Unit> implements Function0<Unit> {
    public final StageScreen scene;

    @Override
    public Unit invoke() {
        scene.stage.release();
        return Unit.INSTANCE;
    }

    public ReleaseAction(StageScreen scene) {
        super(0);
        this.scene = scene;
    }
}
