/*
 * Immutable value describing one level: the ball colour count, balls per tube, empty tubes, exp,
 * coin, difficulty, move step size and whether it is a tutorial. The constructor first fills
 * selected parameters from defaults according to a bit mask, then stores all eight. equals,
 * hashCode and toString each cover the same eight fields in declaration order.
 */
package app.model;

import java.util.Objects;

public final class LevelData {

    public final int ballColorCount;
    public final int ballCountInTube;
    public final int emptyTubeCount;
    public final int exp;
    public final Difficulty mode;
    public final int moveCountStepSize;
    public final int coin;
    public final boolean tutorial;

    // each set bit of defaults makes the matching parameter take its default value
    public LevelData(int ballColorCount, int ballCountInTube, int emptyTubeCount, int exp, Difficulty mode, int moveCountStepSize, int coin, boolean tutorial, int defaults){

        // Mask bits 1 and 2 have no branch, so ballColorCount and ballCountInTube are always taken
        // as passed. For example, defaults 0x14 keeps those two, sets emptyTubeCount to 2 and mode
        // to Normal, and leaves the other fields as passed.
        if ((defaults & 4) != 0) {
            emptyTubeCount = 2;
        }
        if ((defaults & 8) != 0) {
            exp = 100;
        }
        if ((defaults & 0x10) != 0) {
            mode = Difficulty.Normal;
        }
        // The check runs only after defaulting, so a null mode is accepted when bit 0x10 is set
        // and throws otherwise.
        Objects.requireNonNull(mode, "mode");
        if ((defaults & 0x20) != 0) {
            moveCountStepSize = 3;
        }
        if ((defaults & 0x40) != 0) {
            coin = 100;
        }
        if ((defaults & 0x80) != 0) {
            tutorial = false;
        }

        this.ballColorCount = ballColorCount;
        this.ballCountInTube = ballCountInTube;
        this.emptyTubeCount = emptyTubeCount;
        this.exp = exp;
        this.mode = mode;
        this.moveCountStepSize = moveCountStepSize;
        this.coin = coin;
        this.tutorial = tutorial;
    }

    @Override
    public boolean equals(Object o) {
        // Identity returns true at once; anything that is not a LevelData, including null, is
        // unequal.
        if (this != o) {
            if (o instanceof LevelData) {
                LevelData other = (LevelData) o;
                if (ballColorCount == other.ballColorCount && ballCountInTube == other.ballCountInTube
                        && emptyTubeCount == other.emptyTubeCount && exp == other.exp && Objects.equals(mode, other.mode)
                        && moveCountStepSize == other.moveCountStepSize && coin == other.coin
                        && tutorial == other.tutorial) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over the same fields that equals compares, so equal instances hash
        // alike; int overflow simply wraps around.
        int result = (((ballColorCount * 31 + ballCountInTube) * 31 + emptyTubeCount) * 31 + exp) * 31;
        int withMode = (((result + (mode != null ? mode.hashCode() : 0)) * 31 + moveCountStepSize) * 31 + coin) * 31;
        return withMode + (tutorial ? 1 : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("LevelData(ballColorCount=").append(ballColorCount).append(", ballCountInTube=").append(ballCountInTube)
                .append(", emptyTubeCount=").append(emptyTubeCount).append(", exp=").append(exp).append(", mode=").append(mode)
                .append(", moveCountStepSize=").append(moveCountStepSize).append(", coin=").append(coin).append(", tutorial=").append(tutorial)
                .append(")").toString();
    }
}
