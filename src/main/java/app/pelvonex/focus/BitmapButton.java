/*
 * Draws an image button. The constructor decodes a drawable resource, sizes the button's rectangle
 * to the image, works out how far its touch ripple may spread, and renders a desaturated copy for
 * the locked state. draw picks the colour or gray image by the locked flag, then calls onDraw and,
 * while progress is above zero, paints a ripple circle, all clipped to the button. onTouchDown
 * adds a click sound to the base touch handling, and destroy frees both bitmaps.
 */
package app.pelvonex.focus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.MotionEvent;

import app.bitmap.BitmapOptions;
import app.sound.Sound;
import app.sound2.SoundPlayer;
import app.ui.TouchButton;
import game.layout.Shape;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Objects;

public final class BitmapButton extends TouchButton {
    public final int resId;
    public final Shape shape;
    /**
     * Null when resId is zero or negative or the resource fails to decode; the bounds then keep
     * the base default size.
     */
    public Bitmap bitmap;
    /**
     * Built only from a decoded bitmap at the same size, so it stays null whenever bitmap is null.
     */
    public Bitmap grayBitmap;
    public final Context context;

    public BitmapButton(Context context, int resId, float x, float y, Shape buttonShape) {
        // Right and bottom take TouchButton's defaults (250 by 100) here. They are set from the
        // bitmap size below, and only if the bitmap decodes.
        super(x, y, 250f + x, 100f + y);
        Objects.requireNonNull(context, "context");
        Objects.requireNonNull(buttonShape, "buttonShape");
        this.context = context;
        this.resId = resId;
        this.shape = buttonShape;
        // Only the Circle shape gets this fixed duration; other shapes keep the base value.
        if (buttonShape == Shape.Circle) {
            this.duration = 210L;
        }
        if (resId > 0) {
            Bitmap decoded = BitmapFactory.decodeResource(context.getResources(), resId, BitmapOptions.argbOptions);
            this.bitmap = decoded;
            if (decoded != null) {
                float bitmapWidth = decoded.getWidth();
                Objects.requireNonNull(this.bitmap);
                float bitmapHeight = this.bitmap.getHeight();
                float left = this.left;
                float top = this.top;
                set(left, top, left + bitmapWidth, top + bitmapHeight);
                int ordinal = buttonShape.ordinal();
                float reach;
                // Ordinal 0 uses the full diagonal, since its ripple starts at the touch point and
                // must be able to reach the farthest corner; ordinal 1 uses half the longer side
                // around the centre. For a 200 by 100 image that is about 223.6 versus 100.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    reach = Math.max(width(), height()) / 2;
                } else {
                    reach = (float) Math.sqrt(height() * height() + width() * width());
                }
                // draw uses radius elevation * progress + 30, so subtracting 30 here makes the
                // ripple start at 30 pixels and reach exactly this distance at progress 1.
                this.elevation = reach - 30.0f;
                Bitmap original = this.bitmap;
                Objects.requireNonNull(original);
                Objects.requireNonNull(original, "original");
                Bitmap gray = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(gray);
                Paint paint = new Paint();
                ColorMatrix colorMatrix = new ColorMatrix();
                // Saturation 0 maps each pixel to its luminance while keeping alpha, giving the
                // image shown when locked.
                colorMatrix.setSaturation(0.0f);
                paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                canvas.drawBitmap(original, 0.0f, 0.0f, paint);
                this.grayBitmap = gray;
            }
        }
    }

    // Set bit 16 in defaults uses Shape.Rect.
    public BitmapButton(Context context, int resId, float x, float y, Shape buttonShape, int defaults) {
        // Only bit 16 is read; it overrides buttonShape, e.g. defaults 17 still yields Rect.
        this(context, resId, x, y, (defaults & 16) != 0 ? Shape.Rect : buttonShape);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Each bitmap is recycled only when present and not yet recycled, so a second destroy call
        // skips both.
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            Objects.requireNonNull(bitmap);
            if (!bitmap.isRecycled()) {
                if (this.bitmap != null) {
                    this.bitmap.recycle();
                }
            }
        }
        Bitmap gray = this.grayBitmap;
        if (gray != null) {
            Objects.requireNonNull(gray);
            if (!gray.isRecycled()) {
                if (this.grayBitmap != null) {
                    this.grayBitmap.recycle();
                }
            }
        }
    }

    @Override
    public boolean onTouchDown(MotionEvent event, Function0<Unit> draw, Function1<? super Boolean, Unit> down) {
        Objects.requireNonNull(event, "event");
        Objects.requireNonNull(draw, "draw");
        Objects.requireNonNull(down, "down");
        // The sound plays only when the base handler takes the touch and the button is enabled; a
        // disabled button still reports the touch as handled, silently.
        if (super.onTouchDown(event, draw, down)) {
            if (this.enabled) {
                SoundPlayer.playSound(SoundPlayer.INSTANCE, Sound.Touch.name(), 0.2f, 0, 4);
            }
            return true;
        }
        return false;
    }

    public void draw(Canvas canvas) {
        Objects.requireNonNull(canvas, "canvas");
        // Inactive buttons draw nothing at all.
        if (!this.active) {
            return;
        }
        // Locked buttons get fixed shadow and text colours; otherwise the theme's button colour
        // and the label colour are set again each frame, undoing the locked colours.
        if (this.locked) {
            this.shadowPaint.setColor((int) 4286019447L);
            this.textPaint.setColor(-5592406);
        } else {
            this.shadowPaint.setColor(this.color.buttonColor);
            this.textPaint.setColor(this.labelColor);
        }
        canvas.save();
        // Clipping keeps the bitmap, label and ripple inside the button; restore at the end
        // removes the clip for whatever is drawn next.
        canvas.clipRect(this);
        // Locked buttons show the gray image and never a ripple.
        if (this.locked) {
            Bitmap gray = this.grayBitmap;
            if (gray != null) {
                Objects.requireNonNull(gray);
                canvas.drawBitmap(gray, this.left, this.top, null);
            }
            onDraw(canvas);
        } else {
            Bitmap bitmap = this.bitmap;
            if (bitmap != null) {
                Objects.requireNonNull(bitmap);
                canvas.drawBitmap(bitmap, this.left, this.top, null);
            }
            onDraw(canvas);
            if (this.progress > 0) {
                int ordinal = this.shape.ordinal();
                // Ordinal 1 ripples from the button centre, ordinal 0 from the touch-down point;
                // any other ordinal draws no ripple.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        canvas.drawCircle(centerX(), centerY(), this.elevation * this.progress + 30.0f, this.highlightPaint);
                    }
                } else {
                    canvas.drawCircle(this.downX, this.downY, this.elevation * this.progress + 30.0f, this.highlightPaint);
                }
            }
        }
        canvas.restore();
    }
}
