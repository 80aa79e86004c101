/*
 * Lists every ball colour, each with a lowercase snake_case name in its public label field.
 * Declaration order forms two groups: the first nine constants are the set ColorPalette.colorsFor
 * gives Medium balls, and the remaining eighteen are the Small set.
 */
package app.model;

public enum BallColor {

    DarkOrange("dark_orange"),
    LightSkyBlue("light_sky_blue"),
    Pink("pink"),
    OliveDrab("olive_drab"),
    FireBrick("fire_brick"),
    Sienna("sienna"),
    LemonChiffon("lemon_chiffon"),
    BlueMarguerite("blue_marguerite"),
    SanJuan("san_juan"),

    OrangeRed("orange_red"),
    Blue("blue"),
    Yellow("yellow"),
    DarkGreen("dark_green"),
    Red("red"),
    BlueViolet("blue_violet"),
    LightPink("light_pink"),
    Navy("navy"),
    Gray("gray"),
    DeepPink("deep_pink"),
    Lime("lime"),
    Goldenrod("goldenrod"),
    DeepSkyBlue("deep_sky_blue"),
    SaddleBrown("saddle_brown"),
    Teal("teal"),
    Purple("purple"),
    Ivory("ivory"),
    Black("black");

    public final String label;

    BallColor(String label) {

        this.label = label;
    }
}
