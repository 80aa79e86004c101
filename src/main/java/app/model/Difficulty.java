/*
 * Six difficulty modes a LevelData can carry; its constructor can default the mode to Normal.
 */
package app.model;

public enum Difficulty {

    Easy,
    Normal,
    Hard,
    Expert,
    Master,
    Legendary
}
