/*
 * Holds process-wide settings in mutable static fields and writes log lines under one tag taken
 * from the class's simple name.
 */
package app.ads2;

import android.util.Log;

import java.util.Locale;

public final class AppLog {
    public static final String tag = AppLog.class.getSimpleName();
    /**
     * Writes at error level; d goes through instance and writes at debug level.
     */
    public static void log(String message){
        Log.e(tag, message);
    }
    public void d(String message){
        Log.d(tag, message);
    }
    public static boolean adsEnabled = false;

    public static int screenHeight = 0;

    public static int screenWidth = 0;
    public static boolean debugEnabled = false;

    public static String language = Locale.US.getLanguage();
    public static float offsetX, offsetY;
    public static final AppLog instance = new AppLog();
}
