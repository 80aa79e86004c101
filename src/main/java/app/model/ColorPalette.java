/*
 * Keeps app-wide theme selections in mutable static fields and maps, and maps each ball size to a
 * fixed colour set. colorsFor gives Medium nine colours and Small eighteen, and no colour appears
 * in both sets.
 */
package app.model;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class ColorPalette {

    /**
     * Static theme state shared across the app; the maps are LinkedHashMaps, so they iterate in
     * insertion order.
     */
    public static int ballTheme;
    public static int backgroundTheme = 0;
    public static int tubeTheme = 0;
    public static final ColorPalette instance = null;
    public static Map<Integer, Integer> ballThemeStatus = new LinkedHashMap<Integer, Integer>();
    public static Map<Integer, Integer> tubeThemeStatus = new LinkedHashMap<Integer, Integer>();
    public static Map<Integer, Integer> backgroundThemeStatus = new LinkedHashMap<Integer, Integer>();

    public static final List<BallColor> colorsFor(BallSize ballSize) {

        // Rejects null first with a message naming ballSize; without this check, the switch below
        // would fail on null with an unlabelled NullPointerException.
        Objects.requireNonNull(ballSize, "ballSize");

        switch(ballSize) {
            case Small: {

                // The list order matches the order in which these constants are declared in
                // BallColor.
                return CollectionsKt.listOf(new BallColor[]{BallColor.OrangeRed,
                    BallColor.Blue,
                    BallColor.Yellow,
                    BallColor.DarkGreen,
                    BallColor.Red,
                    BallColor.BlueViolet,
                    BallColor.LightPink,
                    BallColor.Navy,
                    BallColor.Gray,
                    BallColor.DeepPink,
                    BallColor.Lime,
                    BallColor.Goldenrod,
                    BallColor.DeepSkyBlue,
                    BallColor.SaddleBrown,
                    BallColor.Teal,
                    BallColor.Purple,
                    BallColor.Ivory,
                    BallColor.Black});
            }

            case Medium: {

                return CollectionsKt.listOf(new BallColor[]{BallColor.DarkOrange,
                    BallColor.LightSkyBlue,
                    BallColor.Pink,
                    BallColor.OliveDrab,
                    BallColor.FireBrick,
                    BallColor.Sienna,
                    BallColor.LemonChiffon,
                    BallColor.BlueMarguerite,
                    BallColor.SanJuan});
            }

            // Reached only if BallSize gains a constant with no case here, because null was
            // rejected above.
            default: throw new NoWhenBranchMatchedException();
        }
    }
}
