package app.repository.snapshot;

import java.util.concurrent.atomic.AtomicBoolean;

import p.s.b;
import p.s.f_2;

public final class LevelDaoImpl implements LevelDao {
    public final f_2 __db;
    public final b<LevelSnapshot> __insertionAdapterOfLevelSnapshot;

    public LevelDaoImpl(f_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfLevelSnapshot = new b(__db) {
            @Override
            public void d(p.u.a.f.f_2 statement, Object obj) {
                // Placeholders 1 to 3 take id, level and exp in that order, matching the column
                // list in the SQL below. Null fields bind as NULL.
                LevelSnapshot entity = (LevelSnapshot) obj;
                String id = entity.id;
                if (id == null) {
                    statement.f.bindNull(1);
                } else {
                    statement.f.bindString(1, id);
                }
                Integer level = entity.level;
                if (level == null) {
                    statement.f.bindNull(2);
                } else {
                    statement.f.bindLong(2, level.intValue());
                }
                Integer exp = entity.exp;
                if (exp == null) {
                    statement.f.bindNull(3);
                } else {
                    statement.f.bindLong(3, exp.intValue());
                }
            }

            // A row with a clashing key is replaced, so repeated saves of one id keep only the
            // latest values.
            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `LevelSnapshot` (`id`,`level`,`exp`) VALUES (?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
