/*
 * Two ball sizes, each with square drawing dimensions; ColorPalette.colorsFor picks a separate
 * colour set for each.
 */
package app.model;

public enum BallSize {

    Small("small", 68f, 68f),
    Medium("medium", 100f, 100f);

    public final float width;
    public final float height;

    BallSize(String label, float width, float height){
        this.width = width;
        this.height = height;
    }
}
