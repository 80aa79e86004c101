/*
 * A global-layout listener that calls back with the view each time its measured width changes, as
 * long as both measured dimensions are positive. It unregisters itself once a layout pass reports
 * the width it last reported.
 */
package app.dialog.view;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MeasuredWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Null until the first callback; afterwards it holds the width reported then.
     */
    public Integer lastWidth;

    public final View view;

    public final Function1<View, Unit> callback;

    @Override
    public void onGlobalLayout() {
        final Integer lastWidthValue = lastWidth;
        if (lastWidthValue != null) {
            final int newWidth = view.getMeasuredWidth();

            // After removal, later width changes are no longer observed.
            if (lastWidthValue != null && lastWidthValue == newWidth) {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            }
        }

        // Zero-size passes are skipped without recording a width. Widths 0, 300, 300 give one
        // callback at 300, then removal.
        if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
            Integer currentWidth = lastWidth;
            final int newWidth = view.getMeasuredWidth();

            if (currentWidth == null || currentWidth != newWidth) {
                lastWidth = view.getMeasuredWidth();
                callback.invoke(view);
            }
        }
    }

    public MeasuredWidthListener(View view, Function1<View, Unit> callback) {
        this.view = view;
        this.callback = callback;
    }
}
