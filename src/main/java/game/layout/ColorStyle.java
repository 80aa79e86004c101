/*
 * Each constant takes one ARGB fill int, stored unchanged in all three fill fields, and a label
 * colour, which is opaque white for every style here. The values are packed as 0xAARRGGBB, so
 * AlphaBlack's 0x99 alpha leaves it partly see-through.
 */
package game.layout;

/**
 * Button colour styles. Each style has one fill colour, read as paintColor, buttonColor or
 * shadowColor, and a label colour. Transparent fills with alpha 0, for invisible hot-spots.
 */
public enum ColorStyle {
    SteelBlue(0xFF4682B4, 0xFFFFFFFF),
    Navy(0xFF000080, 0xFFFFFFFF),
    AlphaBlack(0x99000000, 0xFFFFFFFF),
    DarkGold(0xFFB8860B, 0xFFFFFFFF),
    Transparent(0x00000000, 0xFFFFFFFF);

    public final int paintColor;
    public final int buttonColor;
    public final int shadowColor;
    public final int labelColor;

    ColorStyle(int color, int labelColor) {
        this.paintColor = color;
        this.buttonColor = color;
        this.shadowColor = color;
        this.labelColor = labelColor;
    }
}
