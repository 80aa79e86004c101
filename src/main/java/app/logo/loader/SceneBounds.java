/*
 * Fixed rectangle from (0,0) to (1080,1920), shared as one INSTANCE.
 */
package app.logo.loader;

import android.graphics.RectF;

public final class SceneBounds extends RectF {
    public static final SceneBounds INSTANCE = new SceneBounds();

    public SceneBounds() {
        super(0.0f, 0.0f, 1080.0f, 1920.0f);
    }
}
