package app.repository.snapshot;

import java.util.concurrent.atomic.AtomicBoolean;

import p.s.b;
import p.s.f_2;

public final class ThemeDaoImpl implements ThemeDao {
    public final f_2 __db;
    public final b<ThemeSnapshot> __insertionAdapterOfThemeSnapshot;

    public ThemeDaoImpl(f_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfThemeSnapshot = new b(__db) {
            @Override
            public void d(p.u.a.f.f_2 statement, Object obj) {
                // Binds id and type as strings to placeholders 1 and 2, and code and state as
                // integers to 3 and 4. This order must match the column list.
                ThemeSnapshot entity = (ThemeSnapshot) obj;
                String id = entity.id;
                if (id == null) {
                    statement.f.bindNull(1);
                } else {
                    statement.f.bindString(1, id);
                }
                String type = entity.type;
                if (type == null) {
                    statement.f.bindNull(2);
                } else {
                    statement.f.bindString(2, type);
                }
                Integer code = entity.code;
                if (code == null) {
                    statement.f.bindNull(3);
                } else {
                    statement.f.bindLong(3, code.intValue());
                }
                Integer state = entity.state;
                if (state == null) {
                    statement.f.bindNull(4);
                } else {
                    statement.f.bindLong(4, state.intValue());
                }
            }

            // INSERT OR REPLACE: a later save for the same key overwrites the whole row, so fields
            // left null clear stored values.
            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `ThemeSnapshot` (`id`,`type`,`code`,`state`) VALUES (?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
