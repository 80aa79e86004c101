/*
 * Draws a solid text button. The constructor resolves the default bits, applies the colour theme
 * and label, and derives the ripple reach from the shape. draw fills the background, draws the
 * label through onDraw inside a clip, adds a highlight overlay when locked, and paints a ripple
 * circle while progress is above zero. onTouchDown plays a click sound when the base handler
 * accepts a touch on an enabled button.
 */
package app.pelvonex.focus;

import android.graphics.Canvas;
import android.view.MotionEvent;

import app.sound.Sound;
import app.sound2.SoundPlayer;
import app.ui.TouchButton;
import game.layout.ColorStyle;
import game.layout.Shape;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Objects;

public final class TextButton extends TouchButton {
    public final Shape shape;

    // Set bits in defaults replace text, theme and shape with their default values.
    public TextButton(float x, float y, float width, float height, String text, ColorStyle colorStyle, Shape buttonShape, int defaults) {
        super(x, y, width, height);
        // Bits 16, 32 and 64 reset text, theme and shape, and lower bits are not read here. For
        // example, defaults 96 gives Navy and Rect but keeps the passed text.
        if ((defaults & 16) != 0) {
            text = "";
        }
        if ((defaults & 32) != 0) {
            colorStyle = ColorStyle.Navy;
        }
        if ((defaults & 64) != 0) {
            buttonShape = Shape.Rect;
        }
        // The checks follow the defaults, so a null argument passes when its bit is set.
        Objects.requireNonNull(text, "text");
        Objects.requireNonNull(colorStyle, "theme");
        Objects.requireNonNull(buttonShape, "buttonShape");
        this.shape = buttonShape;
        this.color = colorStyle;
        this.shadowPaint.setColor(colorStyle.buttonColor);
        setLabelColor(colorStyle.labelColor);
        this.text = text;
        int ordinal = buttonShape.ordinal();
        float reach;
        // As in BitmapButton, ordinal 0 takes the diagonal because its ripple starts at the touch
        // point, and ordinal 1 takes half the longer side around the centre. 30 is subtracted
        // because draw adds it back to the ripple radius.
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            reach = Math.max(width(), height()) / 2;
        } else {
            reach = (float) Math.sqrt(height() * height() + width() * width());
        }
        this.elevation = reach - 30.0f;
    }

    @Override
    public boolean onTouchDown(MotionEvent event, Function0<Unit> draw, Function1<? super Boolean, Unit> down) {
        Objects.requireNonNull(event, "event");
        Objects.requireNonNull(draw, "draw");
        Objects.requireNonNull(down, "down");
        if (super.onTouchDown(event, draw, down)) {
            if (this.enabled) {
                SoundPlayer.playSound(SoundPlayer.INSTANCE, Sound.Touch.name(), 0.2f, 0, 4);
            }
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public void draw(Canvas canvas) {
        Objects.requireNonNull(canvas, "canvas");
        if (!this.active) {
            return;
        }
        if (this.locked) {
            this.shadowPaint.setColor((int) 4286019447L);
            this.textPaint.setColor(-5592406);
        } else {
            this.shadowPaint.setColor(this.color.buttonColor);
            this.textPaint.setColor(this.labelColor);
        }
        float corner = this.radius;
        // A positive radius rounds the background's corners; zero or less gives square corners.
        if (corner > 0) {
            canvas.drawRoundRect(this, corner, corner, this.shadowPaint);
        } else {
            canvas.drawRect(this, this.shadowPaint);
        }
        canvas.save();
        canvas.clipRect(this);
        onDraw(canvas);
        // The locked overlay repeats the button outline in highlightPaint: a circle of half the
        // width for ordinal 1, otherwise the matching rounded or square rectangle.
        if (this.locked) {
            int ordinal = this.shape.ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    canvas.drawCircle(centerX(), centerY(), width() / 2.0f, this.highlightPaint);
                }
            } else if (this.radius > 0) {
                float lockedCorner = this.radius;
                canvas.drawRoundRect(this, lockedCorner, lockedCorner, this.highlightPaint);
            } else {
                canvas.drawRect(this, this.highlightPaint);
            }
        }
        // Unlike in BitmapButton, the ripple is drawn here even while the button is locked.
        if (this.progress > 0) {
            int ordinal = this.shape.ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    canvas.drawCircle(centerX(), centerY(), this.elevation * this.progress + 30.0f, this.highlightPaint);
                }
            } else {
                canvas.drawCircle(this.downX, this.downY, this.elevation * this.progress + 30.0f, this.highlightPaint);
            }
        }
        canvas.restore();
    }
}
