/*
 * A set of static helpers with no shared state: a retry loop around a service call, logging
 * wrappers, a string interleaver, visibility checks for a dialog's action-button layout, and bulk
 * start, stop and query over spinner sprites. It also has dp-to-pixel and right-to-left lookups
 * for views. hasVisibleContent relies on isVisible to judge the checkbox prompt. Every log method
 * builds its tag through getTag.
 */
package app.dialog;

import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout;

import com.github.ybq.android.spinkit.sprite.Sprite;
import com.google.android.datatransport.runtime.retries.Function;
import com.google.android.datatransport.runtime.retries.RetryStrategy;

import java.util.Objects;

import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public final class DialogUtils {
    /**
     * Calls the service and retries with the input the retry strategy returns (a redirect, for
     * example) while retries remain.
     */
    public static <TInput, TResult, TException extends Throwable>
    TResult retry(
            int retryCount,
            TInput input,
            final Function<TInput, TResult, TException> service,
            final RetryStrategy<TInput, TResult> retryStrategy)
            throws TException {
        // A count below 1 still makes one call and never consults the strategy.
        if (retryCount < 1) {
            return service.apply(input);
        }

        TResult result;
        // With retryCount 2, the service runs at most twice. After call one the count drops to 1,
        // and the loop goes on if the strategy returned a new input. After call two it drops to 0,
        // and that result is returned even if the strategy asked again. Exceptions from the
        // service propagate at once.
        do {
            result = service.apply(input);
            // A null input from the strategy means the result is final.
            input = retryStrategy.shouldRetry(input, result);
        } while (input != null && --retryCount >= 1);
        return result;
    }

    public static void logDebug(String logTag, String format, Object arg) {
        Log.d(getTag(logTag), String.format(format, arg));
    }

    public static void logDebugArgs(String logTag, String format, Object... args) {
        Log.d(getTag(logTag), String.format(format, args));
    }

    public static void logError(String logTag, String message, Throwable throwable) {
        Log.e(getTag(logTag), message, throwable);
    }

    public static String getTag(String logTag) {
        // For example, tag "Uploader" becomes "TransportRuntime.Uploader".
        return "TransportRuntime." + logTag;
    }

    public static void logInfo(String logTag, String message) {
        Log.i(getTag(logTag), message);
    }

    /**
     * Interleaves the characters of two strings; the first may be at most one character longer
     * than the second, otherwise an exception is thrown.
     */
    public static String interleave(String first, String second) {
        // Example: "abc" and "xy" differ by 1 and give "axbyc". Equal lengths such as "ab" and
        // "xy" give "axby". "ab" and "xyz" differ by -1 and throw.
        int length = first.length() - second.length();
        if (length < 0 || length > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        // The capacity equals the exact length of the result.
        StringBuilder sb = new StringBuilder(first.length() + second.length());

        for (int i = 0; i < first.length(); i++) {
            sb.append(first.charAt(i));
            if (i < second.length()) {
                sb.append(second.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * @return true if visible action buttons are present and/or the checkbox prompt is visible.
     */
    public static final boolean hasVisibleContent(final DialogActionButtonLayout layout) {
        // A missing layout counts as having nothing to show.
        if (layout == null) {
            return false;
        }

        // Buttons are checked first, so the checkbox prompt is only examined when no button is
        // visible.
        return layout.getVisibleButtons().length != 0 || DialogUtils.isVisible(layout.getCheckBoxPrompt());
    }

    // A button only counts as visible when its trimmed text is not blank.
    public static final <T extends View> boolean isVisible(final T view) {
        // Non-button views only need VISIBLE. Buttons also need real text.
        if (view instanceof Button) {
            // INVISIBLE and GONE both count as hidden.
            if (((Button) view).getVisibility() != View.VISIBLE) {
                return false;
            }

            // Text "   " trims to an empty sequence, so the scan never runs and blank stays true.
            // " OK " trims to "OK" and clears blank on its first character.
            final CharSequence trimmed = StringsKt.trim(((Button) view).getText());
            boolean blank = true;
            for (int index = 0; index < trimmed.length(); index++) {
                if (!CharsKt.isWhitespace(trimmed.charAt(index))) {
                    blank = false;
                    break;
                }
            }
            if (blank) {
                return false;
            }
        } else {
            if (view.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * This stops at the first running sprite. An empty argument list returns false.
     */
    public static boolean anyRunning(final Sprite... animatables) {
        for (final Sprite animatable : animatables) {
            if (animatable.isRunning()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Each sprite is stopped in argument order. A null element throws NullPointerException partway
     * through.
     */
    public static void stopAll(final Sprite... animatables) {
        for (final Sprite animatable : animatables) {
            animatable.stop();
        }
    }

    public static void startAll(final Sprite... animatables) {
        for (final Sprite animatable : animatables) {
            animatable.start();
        }
    }

    /**
     * Converts a dp count to pixels with the view's display metrics. The result is an unrounded
     * float.
     */
    public static final float dp(final View view, final int value) {
        Objects.requireNonNull(view, "$this$dp");

        // 16 dp at density 2.0 gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, view.getResources().getDisplayMetrics());
    }

    public static final <T extends View> boolean isRtl(final T view) {
        Objects.requireNonNull(view, "$this$isRtl");

        // This reads the resources' configuration, not the view's own resolved layout direction.
        return view.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

}
