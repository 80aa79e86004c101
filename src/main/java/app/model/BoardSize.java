/*
 * Four board layouts, each with a string key, a width and a height; Small5 and Medium5 share their
 * widths with Small4 and Medium4 but are taller.
 */
package app.model;

public enum BoardSize {

    Small4("small_4", 102f, 310f),
    Small5("small_5", 102f, 369f),
    Medium4("medium_4", 146f, 476f),
    Medium5("medium_5", 146f, 560f);

    public final String key;
    public final float width;
    public final float height;

    BoardSize(String key, float width, float height) {

        this.key = key;
        this.width = width;
        this.height = height;
    }
}
