/*
 * Holds one Setting row: a final, non-null id plus a mutable bool and value, either of which may
 * be null. equals and hashCode cover all three fields. toString labels the result "Setting("
 * rather than the class name.
 */
package app.repository.snapshot;

import java.util.Objects;

public final class SettingSnapshot {
    public Boolean bool;
    public final String id;
    public String value;

    public SettingSnapshot(String id, Boolean bool, String value) {
        // A null id throws NullPointerException with message "id".
        Objects.requireNonNull(id, "id");
        this.id = id;
        this.bool = bool;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SettingSnapshot) {
            SettingSnapshot settingSnapshot = (SettingSnapshot) obj;
            return Objects.equals(this.id, settingSnapshot.id) && Objects.equals(this.bool, settingSnapshot.bool) && Objects.equals(this.value, settingSnapshot.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        Boolean bool = this.bool;
        int hashCode2 = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        String value = this.value;
        return hashCode2 + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Setting(id=");
        sb.append(this.id);
        sb.append(", bool=");
        sb.append(this.bool);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(")");
        return sb.toString();
    }
}
