/*
 * Declares no members; SpriteAnimationStopJob holds a reference to one.
 */
package app.pelvonex.focus;

public final class SpriteAnimation {
}
