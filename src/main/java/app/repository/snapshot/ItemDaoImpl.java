/*
 * DAO for the ItemSnapshot table. The constructor builds an insertion adapter that binds an
 * ItemSnapshot's id and value into an INSERT OR REPLACE statement. getAll reads every row back
 * into ItemSnapshot objects. Both fields are public, so callers can run the adapter inside their
 * own transaction on __db.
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

public final class ItemDaoImpl implements ItemDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<ItemSnapshot> __insertionAdapterOfItemSnapshot;

    public ItemDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfItemSnapshot = new EntityInsertionAdapter(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                ItemSnapshot entity = (ItemSnapshot) obj;
                String id = entity.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                Integer value = entity.value;
                if (value == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.intValue());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes inserting an id that already exists overwrite that row's value
                // instead of failing.
                return "INSERT OR REPLACE INTO `ItemSnapshot` (`id`,`value`) VALUES (?,?)";
            }
        };
    }

    @Override
    public List<ItemSnapshot> getAll() {
        final String sql = "SELECT * FROM ItemSnapshot";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            // The list is presized to the row count; an empty table yields an empty list, never
            // null.
            final List<ItemSnapshot> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final String id = cursor.isNull(cursorIndexOfId) ? null : cursor.getString(cursorIndexOfId);
                final Integer value = cursor.isNull(cursorIndexOfValue) ? null : cursor.getInt(cursorIndexOfValue);
                // ItemSnapshot rejects a null id, so a row whose id column is NULL makes this
                // throw NullPointerException.
                result.add(new ItemSnapshot(id, value));
            }
            return result;
        } finally {
            // Runs even when a column lookup or row mapping throws, so the cursor is closed and
            // the query object goes back to Room.
            cursor.close();
            statement.release();
        }
    }
}
