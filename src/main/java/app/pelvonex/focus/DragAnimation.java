package app.pelvonex.focus;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Paint;

import game.core.GameObject;

public final class DragAnimation extends GameObject {
    public final r.o.b.a<r.k> draw;
    public final ValueAnimator animator;
    public Bitmap bitmap;
    public Bitmap cachedBitmap;

    public DragAnimation(r.o.b.a<r.k> draw) {
        r.o.c.j.e(draw, "draw");
        this.draw = draw;
        Paint paint = new Paint(1);
        paint.setAntiAlias(true);
        paint.setColor(822083583);
        paint.setStyle(Paint.Style.FILL);
        // The animator is created with no values, duration or listeners. The stop job only cancels
        // it while it is running.
        this.animator = new ValueAnimator();
    }
}
