/*
 * Describes a shuffle as a list of from tubes, a list of to tubes and a ShuffleType, all required
 * to be non-null. Equality and hashing cover all three, and the lists are compared element by
 * element through List.equals.
 */
package app.model;

import java.util.List;
import java.util.Objects;

public final class Shuffle {

    public final List<Tube> fromTubes;
    public final List<Tube> toTubes;
    /**
     * type is the only non-final field, and changing it alters equals and hashCode, so avoid
     * changing it while the object sits in a hash-based collection.
     */
    public ShuffleType type;

    public Shuffle (List<Tube> fromTubes, List<Tube> toTubes, ShuffleType type) {
        Objects.requireNonNull(fromTubes, "fromTubes");
        Objects.requireNonNull(toTubes, "toTubes");
        Objects.requireNonNull(type, "type");
        // The lists are stored as passed, not copied, so later changes to them also change equals
        // and hashCode.
        this.fromTubes = fromTubes;
        this.toTubes = toTubes;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Shuffle) {
                Shuffle other = (Shuffle) o;
                if (Objects.equals(fromTubes, other.fromTubes) && Objects.equals(toTubes, other.toTubes)
                        && Objects.equals(type, other.type)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = (fromTubes != null ? fromTubes.hashCode() : 0) * 31;
        int withTo = (result + (toTubes != null ? toTubes.hashCode() : 0)) * 31;
        return withTo + (type != null ? type.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("Shuffle(fromTubes=").append(fromTubes).append(", toTubes=").append(toTubes).append(", type=").append(type)
                .append(")").toString();
    }
}
