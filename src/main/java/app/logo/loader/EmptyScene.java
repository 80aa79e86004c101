/*
 * Placeholder scene that never finishes, draws nothing and reports every touch as handled. Its
 * only work is in update, which launches the settings and database load coroutines on GlobalScope
 * and passes itself so they can reach root.
 */
package app.logo.loader;

import android.graphics.Canvas;
import android.view.MotionEvent;

import game.core.Actor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class EmptyScene extends Actor {
    public final Root root;

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public void update() {
        GlobalScope scope = GlobalScope.INSTANCE;
        // Both loads are launched again on every update call. Root.createScene calls update once,
        // and Root.update forwards any further calls while this is the current scene.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> LoadSettingCoroutineKt.loadSettingCoroutine(this, continuation));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> LoadDatabaseCoroutineKt.loadDatabaseCoroutine(this, continuation));
    }

    @Override
    public boolean handleTouch(MotionEvent motionEvent) {
        motionEvent.getAction();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    public EmptyScene(Root root) {
        super(root.context, SceneBounds.INSTANCE);
        this.root = root;
    }

    @Override
    public void init() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
    }
}
