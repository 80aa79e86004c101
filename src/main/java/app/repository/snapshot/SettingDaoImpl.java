/*
 * DAO for the Setting table, the same table DefaultSettingsCallback seeds. The adapter writes id,
 * bool and value with INSERT OR REPLACE. getAll maps each row back to a SettingSnapshot. The bool
 * column holds an integer, so the Boolean field is converted in both directions.
 */
package app.repository.snapshot;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class SettingDaoImpl implements SettingDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<SettingSnapshot> __insertionAdapterOfSettingSnapshot;

    public SettingDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSettingSnapshot = new EntityInsertionAdapter(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                SettingSnapshot entity = (SettingSnapshot) obj;
                String id = entity.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                Boolean bool = entity.bool;
                // flagValue starts at 1 and drops to 0 only for an explicit false. So true binds
                // 1, false binds 0, and a null Boolean leaves flag null.
                long flagValue = 1;
                Integer flag = null;
                if (bool != null) {
                    if (!bool.booleanValue()) {
                        flagValue = 0;
                    }
                    flag = Integer.valueOf((int) flagValue);
                }
                // A null flag is bound as NULL rather than 0, so an unset bool stays
                // distinguishable from false.
                if (flag == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, flag.intValue());
                }
                String value = entity.value;
                if (value == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value);
                }
            }

            @Override
            public String createQuery() {
                // Unlike the seeding insert, which ignores existing ids, this overwrites the
                // stored bool and value for a key that is already present.
                return "INSERT OR REPLACE INTO `Setting` (`id`,`bool`,`value`) VALUES (?,?,?)";
            }
        };
    }

    @Override
    public List<SettingSnapshot> getAll() {
        final String sql = "SELECT * FROM Setting";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int cursorIndexOfBool = CursorUtil.getColumnIndexOrThrow(cursor, "bool");
            final int cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            // Presized to the row count; an empty table yields an empty list.
            final List<SettingSnapshot> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final String id = cursor.isNull(cursorIndexOfId) ? null : cursor.getString(cursorIndexOfId);
                // The INTEGER column maps back to a Boolean: 0 is false, any other number true,
                // NULL stays null.
                final Integer flag = cursor.isNull(cursorIndexOfBool) ? null : cursor.getInt(cursorIndexOfBool);
                final Boolean bool = flag == null ? null : flag != 0;
                final String value = cursor.isNull(cursorIndexOfValue) ? null : cursor.getString(cursorIndexOfValue);
                // SettingSnapshot rejects a null id, so a row whose id is NULL throws here.
                result.add(new SettingSnapshot(id, bool, value));
            }
            return result;
        } finally {
            // Runs on every exit path, including a throw from a column lookup.
            cursor.close();
            statement.release();
        }
    }
}
