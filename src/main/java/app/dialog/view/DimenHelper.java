/*
 * Singleton helper that reads a dimension resource through a view's context and returns its pixel
 * size as an int.
 */
package app.dialog.view;

import android.view.View;

import java.util.Objects;

public final class DimenHelper {

    public static final DimenHelper INSTANCE = new DimenHelper();

    /**
     * The result is rounded to whole pixels.
     */
    public final <T extends View> int getDimenPx(T view, int dimenRes) {
        // A null view throws NullPointerException before any resource lookup.
        Objects.requireNonNull(view, "$this$dimenPx");
        return view.getContext().getResources().getDimensionPixelSize(dimenRes);
    }
}
