/*
 * Lists the two scenes the logo loader can be in.
 */
package app.logo.loader;

/**
 * Declared order is Logo then Main, so ordinals follow that order.
 */
public enum SceneType {
    Logo,
    Main
}
