/*
 * Immutable record that pairs from and to integers with a BallColor and an int value; equality,
 * hashing and toString cover all four fields.
 */
package app.model;

import java.util.Objects;

public final class Movable {

    public final int from;
    public final int to;
    public final BallColor color;
    public final int value;

    // bit 8 of defaults makes value take its default of 0
    public Movable(int from, int to, BallColor color, int value, int defaults) {
        // The colour must be non-null, while from, to and value accept any int.
        Objects.requireNonNull(color, "color");
        // Only mask value 8 matters here: new Movable(1, 3, Red, 5, 8) stores value 0, while
        // defaults 0 keeps 5. Every other bit is ignored.
        int actualValue = (defaults & 8) != 0 ? 0 : value;
        this.from = from;
        this.to = to;
        this.color = color;
        this.value = actualValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Movable) {
                Movable other = (Movable) o;
                if (from == other.from && to == other.to && Objects.equals(color, other.color) && value == other.value) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = (from * 31 + to) * 31;
        return (result + (color != null ? color.hashCode() : 0)) * 31 + value;
    }

    @Override
    public String toString() {
        return new StringBuilder("Movable(from=").append(from).append(", to=").append(to).append(", color=").append(color)
                .append(", value=").append(value).append(")").toString();
    }
}
