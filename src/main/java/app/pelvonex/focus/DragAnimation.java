/*
 * Holds the redraw callback and a ValueAnimator for a drag animation. The animator starts
 * unconfigured, and DragAnimationStopJob cancels it while it runs. Both finger bitmaps start as
 * null.
 */
package app.pelvonex.focus;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Paint;

import java.util.Objects;

import game.core.GameObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DragAnimation extends GameObject {
    public final Function0<Unit> draw;
    public final ValueAnimator animator;
    public Bitmap imageFingerUp;
    public Bitmap imageFingerDown;

    public DragAnimation(Function0<Unit> draw) {
        Objects.requireNonNull(draw, "draw");
        this.draw = draw;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(822083583);
        paint.setStyle(Paint.Style.FILL);
        this.animator = new ValueAnimator();
    }
}
