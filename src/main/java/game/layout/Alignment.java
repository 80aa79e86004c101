/*
 * Nine anchor positions on a three-by-three grid plus None; each constant has an empty body.
 */
package game.layout;

public enum Alignment {
    None {
    },
    LeftTop {
    },
    Top {
    },
    RightTop {
    },
    Left {
    },
    Center {
    },
    Right {
    },
    LeftBottom {
    },
    Bottom {
    },
    RightBottom {
    };
}
