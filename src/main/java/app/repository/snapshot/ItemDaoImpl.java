package app.repository.snapshot;

import java.util.concurrent.atomic.AtomicBoolean;

import p.s.b;
import p.s.f_2;

public final class ItemDaoImpl implements ItemDao {
    public final f_2 __db;
    public final b<ItemSnapshot> __insertionAdapterOfItemSnapshot;

    public ItemDaoImpl(f_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfItemSnapshot = new b(__db) {
            @Override
            public void d(p.u.a.f.f_2 statement, Object obj) {
                // Binds id to placeholder 1 and value to placeholder 2. These indices must follow
                // the column order in the SQL returned below.
                ItemSnapshot entity = (ItemSnapshot) obj;
                String id = entity.id;
                if (id == null) {
                    statement.f.bindNull(1);
                } else {
                    statement.f.bindString(1, id);
                }
                Integer value = entity.value;
                if (value == null) {
                    statement.f.bindNull(2);
                } else {
                    statement.f.bindLong(2, value.intValue());
                }
            }

            // INSERT OR REPLACE: saving an item whose key already exists overwrites that row
            // instead of failing.
            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `ItemSnapshot` (`id`,`value`) VALUES (?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
