/*
 * Immutable pair of non-null from and to Tubes. Equality and hashing delegate to Tube's own equals
 * and hashCode, so whether two Move objects match depends on how Tube defines those methods.
 */
package app.model;

import java.util.Objects;

public final class Move {

    public final Tube from;
    public final Tube to;

    public Move(Tube from, Tube to) {

        Objects.requireNonNull(from, "from");
        Objects.requireNonNull(to, "to");

        this.from = from;
        this.to = to;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Move) {
                Move other = (Move) o;
                if (Objects.equals(from, other.from) && Objects.equals(to, other.to)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the hashes as 31 * hash(from) + hash(to), so swapping the two tubes usually
        // changes the hash.
        int result = (from != null ? from.hashCode() : 0) * 31;
        return result + (to != null ? to.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("Move(from=").append(from).append(", to=").append(to).append(")").toString();
    }
}
