/*
 * Holds one theme row: a final, non-null id plus mutable type, index and status, any of which may
 * be null. The constructor takes code and state, named after the database columns, and stores them
 * in index and status. toString prints those two fields under the column names. equals and
 * hashCode cover all four fields.
 */
package app.repository.snapshot;

import java.util.Objects;

public final class ThemeSnapshot {
    public Integer index;
    public final String id;
    public Integer status;
    public String type;

    public ThemeSnapshot(String id, String type, Integer code, Integer state) {
        // A null id throws NullPointerException with message "id".
        Objects.requireNonNull(id, "id");
        this.id = id;
        this.type = type;
        this.index = code;
        this.status = state;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ThemeSnapshot) {
            ThemeSnapshot themeSnapshot = (ThemeSnapshot) obj;
            return Objects.equals(this.id, themeSnapshot.id) && Objects.equals(this.type, themeSnapshot.type) && Objects.equals(this.index, themeSnapshot.index) && Objects.equals(this.status, themeSnapshot.status);
        }
        return false;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        String type = this.type;
        int hashCode2 = (hashCode + (type != null ? type.hashCode() : 0)) * 31;
        Integer index = this.index;
        int hashCode3 = (hashCode2 + (index != null ? index.hashCode() : 0)) * 31;
        Integer status = this.status;
        return hashCode3 + (status != null ? status.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ThemeSnapshot(id=");
        sb.append(this.id);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", code=");
        sb.append(this.index);
        sb.append(", state=");
        sb.append(this.status);
        sb.append(")");
        return sb.toString();
    }
}
