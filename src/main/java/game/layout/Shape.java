/*
 * Two outline kinds, rectangle and circle, with an empty constructor.
 */
package game.layout;

public enum Shape {
    Rect,
    Circle;

    Shape() {
    }
}
