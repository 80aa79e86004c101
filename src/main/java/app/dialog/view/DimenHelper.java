package app.dialog.view;

import android.content.Context;
import android.view.View;

import java.util.Objects;

public final class DimenHelper {

    public static final DimenHelper INSTANCE = new DimenHelper();

    /**
     * px is a dimension resource id; the result is rounded to whole pixels.
     */
    public final <T extends View> int getDimenPx(T dimenPx, int px) {
        Objects.requireNonNull(dimenPx, "$this$dimenPx");
        Context context = dimenPx.getContext();
        return context.getResources().getDimensionPixelSize(px);
    }
}
