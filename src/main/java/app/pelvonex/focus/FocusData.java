/*
 * Describes one focus step with final fields: the target to point at, an optional rectangle,
 * whether to show it as a circle, whether it can be dismissed, a message with its alignment, and
 * the action to run on touch. equals and hashCode cover all seven fields, so two steps match only
 * when every field matches, the action included.
 */
package app.pelvonex.focus;

import android.graphics.RectF;
import android.view.MotionEvent;

import game.layout.Alignment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Objects;

public final class FocusData {
    public final Function1<MotionEvent, Unit> action;
    public final boolean cancelable;
    public final boolean circle;
    public final String message;
    public final Alignment messageAlign;
    public final RectF rect;
    public final FocusTarget target;

    // Set bits in defaults replace the matching arguments with their default values.
    public FocusData(FocusTarget focusTarget, RectF rect, boolean circle, boolean cancelable, String message, Alignment alignment, Function1<? super MotionEvent, Unit> action, int defaults) {
        // Bits 2, 4, 8, 16 and 32 reset rect, circle, cancelable, message and alignment. Bit 1 is
        // never read, so target and action always come from the arguments. For defaults 40 (8 +
        // 32), cancelable becomes true and alignment becomes Top.
        if ((defaults & 2) != 0) {
            rect = null;
        }
        if ((defaults & 4) != 0) {
            circle = false;
        }
        if ((defaults & 8) != 0) {
            cancelable = true;
        }
        if ((defaults & 16) != 0) {
            message = "";
        }
        if ((defaults & 32) != 0) {
            alignment = Alignment.Top;
        }
        // The null checks run after the defaults, so a null message or alignment passes when its
        // bit is set; rect alone may stay null.
        Objects.requireNonNull(focusTarget, "name");
        Objects.requireNonNull(message, "message");
        Objects.requireNonNull(alignment, "messageAlign");
        Objects.requireNonNull(action, "action");
        this.target = focusTarget;
        this.rect = rect;
        this.circle = circle;
        this.cancelable = cancelable;
        this.message = message;
        this.messageAlign = alignment;
        this.action = (Function1<MotionEvent, Unit>) action;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FocusData) {
                FocusData focusData = (FocusData) other;
                if (Objects.equals(this.target, focusData.target) && Objects.equals(this.rect, focusData.rect) && this.circle == focusData.circle && this.cancelable == focusData.cancelable && Objects.equals(this.message, focusData.message) && Objects.equals(this.messageAlign, focusData.messageAlign) && Objects.equals(this.action, focusData.action)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        FocusTarget focusTarget = this.target;
        // Each field is added and then multiplied by 31, in the same order as equals, with null
        // counting as 0 and booleans as 1 or 0, so equal objects get equal hashes.
        int result = (focusTarget != null ? focusTarget.hashCode() : 0) * 31;
        RectF rectF = this.rect;
        result = (result + (rectF != null ? rectF.hashCode() : 0)) * 31;
        result = (result + (this.circle ? 1 : 0)) * 31;
        result = (result + (this.cancelable ? 1 : 0)) * 31;
        String message = this.message;
        result = (result + (message != null ? message.hashCode() : 0)) * 31;
        Alignment alignment = this.messageAlign;
        result = (result + (alignment != null ? alignment.hashCode() : 0)) * 31;
        Function1<MotionEvent, Unit> action = this.action;
        return result + (action != null ? action.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "FocusData(name=" + this.target + ", rect=" + this.rect + ", circle=" + this.circle + ", cancelable=" + this.cancelable + ", message=" + this.message + ", messageAlign=" + this.messageAlign + ", action=" + this.action + ")";
    }
}
