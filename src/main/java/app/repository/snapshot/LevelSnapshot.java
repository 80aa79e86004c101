/*
 * Holds one level row. The id is fixed and non-null from construction, while level and exp are
 * mutable and may be null. equals, hashCode and toString all cover the three fields.
 */
package app.repository.snapshot;

import java.util.Objects;

public final class LevelSnapshot {
    public Integer exp;
    public final String id;
    public Integer level;

    public LevelSnapshot(String id, Integer level, Integer exp) {
        // Throws NullPointerException with message "id", so no instance exists without an id.
        Objects.requireNonNull(id, "id");
        this.id = id;
        this.level = level;
        this.exp = exp;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LevelSnapshot) {
            LevelSnapshot levelSnapshot = (LevelSnapshot) obj;
            return Objects.equals(this.id, levelSnapshot.id) && Objects.equals(this.level, levelSnapshot.level) && Objects.equals(this.exp, levelSnapshot.exp);
        }
        return false;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        Integer level = this.level;
        int hashCode2 = (hashCode + (level != null ? level.hashCode() : 0)) * 31;
        Integer exp = this.exp;
        return hashCode2 + (exp != null ? exp.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LevelSnapshot(id=");
        sb.append(this.id);
        sb.append(", level=");
        sb.append(this.level);
        sb.append(", exp=");
        sb.append(this.exp);
        sb.append(")");
        return sb.toString();
    }
}
