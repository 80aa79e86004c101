/*
 * Shares one coin bitmap through a static field, null until assigned.
 */
package app.ads2;

import android.graphics.Bitmap;

public final class BitmapHolder {
    public static Bitmap coin;
}
