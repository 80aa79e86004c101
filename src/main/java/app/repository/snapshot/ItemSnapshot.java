/*
 * Holds one item row: a final, non-null id and a mutable value that may be null, with equals,
 * hashCode and toString over both.
 */
package app.repository.snapshot;

import java.util.Objects;

public final class ItemSnapshot {
    public final String id;
    public Integer value;

    public ItemSnapshot(String id, Integer value) {
        // A null id throws NullPointerException with message "id".
        Objects.requireNonNull(id, "id");
        this.id = id;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ItemSnapshot) {
            ItemSnapshot itemSnapshot = (ItemSnapshot) obj;
            return Objects.equals(this.id, itemSnapshot.id) && Objects.equals(this.value, itemSnapshot.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        Integer value = this.value;
        return hashCode + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ItemSnapshot(id=");
        sb.append(this.id);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(")");
        return sb.toString();
    }
}
