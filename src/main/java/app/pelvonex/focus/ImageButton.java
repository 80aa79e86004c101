/*
 * A TouchButton drawn from a raised and a pressed bitmap resource. It is sized to the pressed
 * bitmap and plays a touch sound when first pressed. The constructor decodes both bitmaps and
 * derives elevation from the shape's size. onTouchDown sets pressed and release clears it, and
 * draw chooses the bitmap and highlight from the pressed and locked state inside the button's
 * clipped bounds. destroy recycles both bitmaps.
 */
package app.pelvonex.focus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;

import app.bitmap.BitmapOptions;
import game.layout.Shape;
import app.sound2.SoundPlayer;
import app.sound.Sound;
import app.ui.TouchButton;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ImageButton extends TouchButton {
    public final Context context;
    public Bitmap imageDown;
    public final int imageResId;
    public final int imageDownResId;
    public Bitmap imageUp;
    public boolean pressed;
    public final Shape shape;

    public ImageButton(Context context, int imageResId, int imageDownResId, float x, float y, Shape buttonShape, int mask) {
        // Bounds start as 250 by 100 at (x, y) and stay that way when imageResId is 0 or below or
        // the pressed bitmap fails to decode.
        super(x, y, 250f + x, 100f + y);
        // bit 0x20 of the mask selects the default shape
        Shape shape;
        if ((mask & 0x20) != 0) {
            shape = Shape.Rect;
        } else {
            shape = buttonShape;
        }
        this.context = context;
        this.imageResId = imageResId;
        this.imageDownResId = imageDownResId;
        this.shape = shape;
        // The pressed resource is decoded only when the raised one is requested, and both use the
        // same shared decode options.
        if (imageResId > 0) {
            BitmapFactory.Options options = BitmapOptions.argbOptions;
            this.imageUp = BitmapFactory.decodeResource(context.getResources(), imageResId, options);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imageDownResId, options);
            this.imageDown = bitmap;
            // The bounds keep their top-left corner and take the pressed image's width and height.
            // elevation is set only on this path.
            if (bitmap != null) {
                float bitmapWidth = bitmap.getWidth();
                float bitmapHeight = this.imageDown.getHeight();
                float left = this.left;
                float top = this.top;
                set(left, top, bitmapWidth + left, bitmapHeight + top);
                // size of the shape: diagonal for a rectangle, larger side for a circle
                int ordinal = this.shape.ordinal();
                float size;
                // Ordinal 0 takes the rectangle path and ordinal 1 the circle path, and any other
                // ordinal throws.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    size = Math.max(width(), height());
                } else {
                    size = (float) Math.sqrt(height() * height() + width() * width());
                }
                // For a 120 by 160 rectangle the diagonal is 200 and elevation is 200 / 2 - 30 =
                // 70, so in draw the progress ring radius 70 * progress + 30 reaches 100, half the
                // diagonal, at progress 1.
                this.elevation = size / 2 - 30.0f;
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        Bitmap up = this.imageUp;
        if (up != null) {
            // The isRecycled check keeps a second destroy from recycling the same bitmap again,
            // because the fields are not cleared.
            if (!up.isRecycled() && this.imageUp != null) {
                this.imageUp.recycle();
            }
        }
        Bitmap down = this.imageDown;
        if (down != null) {
            if (!down.isRecycled() && this.imageDown != null) {
                this.imageDown.recycle();
            }
        }
    }

    @Override
    public boolean onTouchDown(MotionEvent event, Function0<Unit> draw, Function1<? super Boolean, Unit> down) {
        if (!contains(event.getX(), event.getY())) {
            return false;
        }
        // A repeated touch while pressed is consumed without calling super or playing the sound
        // again. release ends the press.
        if (this.pressed) {
            return true;
        }
        // pressed is known to be false here, so this sets it to true before the superclass handles
        // the touch.
        this.pressed = !this.pressed;
        if (!super.onTouchDown(event, draw, down)) {
            return false;
        }
        // A disabled button still consumes the touch but plays no sound.
        if (!this.enabled) {
            return true;
        }
        SoundPlayer.playSound(SoundPlayer.INSTANCE, Sound.Touch.name(), 0.2f, 0, 4);
        return true;
    }

    @Override
    public void release(Function0<Unit> enable) {
        this.pressed = false;
        super.release(enable);
    }

    public void draw(Canvas canvas) {
        if (!this.active) {
            return;
        }
        // A pressed button uses the label color, and an unpressed one gets a grey label plus a
        // different shadow color when locked.
        if (this.pressed) {
            this.shadowPaint.setColor(color.shadowColor);
            this.textPaint.setColor(this.labelColor);
        } else {
            if (this.locked) {
                this.shadowPaint.setColor((int) 4286019447L);
            } else {
                this.shadowPaint.setColor(color.shadowColor);
            }
            this.textPaint.setColor(-5592406);
        }
        canvas.save();
        // The button is its own clip rectangle, so the bitmaps, the highlight and the progress
        // ring never paint outside its bounds. The restore at the end undoes this save.
        canvas.clipRect(this);
        // A locked button always shows the raised image with a full highlight over its shape,
        // whether pressed or not.
        if (this.locked) {
            if (this.imageUp != null) {
                canvas.drawBitmap(this.imageUp, this.left, this.top, null);
            }
            onDraw(canvas);
            int ordinal = this.shape.ordinal();
            if (ordinal == 0) {
                canvas.drawRect(this, this.highlightPaint);
            } else if (ordinal == 1) {
                canvas.drawCircle(centerX(), centerY(), width() / 2, this.highlightPaint);
            }
        } else {
            if (this.pressed && this.imageDown != null) {
                canvas.drawBitmap(this.imageDown, this.left, this.top, null);
            } else if (!this.pressed && this.imageUp != null) {
                canvas.drawBitmap(this.imageUp, this.left, this.top, null);
            }
            onDraw(canvas);
            // The ring grows from radius 30 as progress rises, and no ring is drawn while progress
            // is 0 or below.
            if (this.progress > 0) {
                canvas.drawCircle(centerX(), centerY(), (this.elevation * this.progress) + 30.0f, this.highlightPaint);
            }
        }
        canvas.restore();
    }
}
