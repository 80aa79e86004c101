/*
 * Holds two shared BitmapFactory decode options: one decodes to 32-bit ARGB_8888 and the other to
 * 16-bit RGB_565. Both use sample size 1, so images decode at full resolution.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapOptions {
    public static final BitmapOptions INSTANCE;

    public static final BitmapFactory.Options argbOptions;

    public static final BitmapFactory.Options rgb565Options;

    static {
        INSTANCE = new BitmapOptions();
        argbOptions = new BitmapFactory.Options();
        argbOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        argbOptions.inSampleSize = 1;
        rgb565Options = new BitmapFactory.Options();
        rgb565Options.inPreferredConfig = Bitmap.Config.RGB_565;
        rgb565Options.inSampleSize = 1;
    }
}
