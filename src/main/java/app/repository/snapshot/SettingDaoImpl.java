package app.repository.snapshot;

import java.util.concurrent.atomic.AtomicBoolean;

import p.s.b;
import p.s.f_2;

public final class SettingDaoImpl implements SettingDao {
    public final f_2 __db;
    public final b<SettingSnapshot> __insertionAdapterOfSettingSnapshot;

    public SettingDaoImpl(f_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfSettingSnapshot = new b(__db) {
            @Override
            public void d(p.u.a.f.f_2 statement, Object obj) {
                // Binds id, bool and value to placeholders 1, 2 and 3, matching the column order
                // of the INSERT returned below.
                SettingSnapshot entity = (SettingSnapshot) obj;
                String id = entity.id;
                if (id == null) {
                    statement.f.bindNull(1);
                } else {
                    statement.f.bindString(1, id);
                }
                // The Boolean maps to an integer column: true binds 1, false binds 0, and null
                // binds NULL rather than a default.
                Boolean bool = entity.bool;
                long flagValue = 1;
                Integer num = null;
                if (bool != null) {
                    if (!bool.booleanValue()) {
                        flagValue = 0;
                    }
                    num = Integer.valueOf((int) flagValue);
                }
                if (num == null) {
                    statement.f.bindNull(2);
                } else {
                    statement.f.bindLong(2, num.intValue());
                }
                String value = entity.value;
                if (value == null) {
                    statement.f.bindNull(3);
                } else {
                    statement.f.bindString(3, value);
                }
            }

            // Replaces any row with the same key, including rows seeded with CONFLICT_IGNORE.
            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `Setting` (`id`,`bool`,`value`) VALUES (?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
