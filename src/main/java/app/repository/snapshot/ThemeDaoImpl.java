/*
 * DAO for the ThemeSnapshot table. The adapter writes id, type, code and state with INSERT OR
 * REPLACE, and getAll reads every row back. The columns code and state hold the object's index and
 * status fields, so both ends of that mapping must change together.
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

public final class ThemeDaoImpl implements ThemeDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<ThemeSnapshot> __insertionAdapterOfThemeSnapshot;

    public ThemeDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfThemeSnapshot = new EntityInsertionAdapter(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                // Parameter order is 1 id, 2 type, 3 index into the code column, and 4 status into
                // the state column; null fields become NULL.
                ThemeSnapshot entity = (ThemeSnapshot) obj;
                String id = entity.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                String type = entity.type;
                if (type == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, type);
                }
                Integer code = entity.index;
                if (code == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, code.intValue());
                }
                Integer state = entity.status;
                if (state == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, state.intValue());
                }
            }

            @Override
            public String createQuery() {
                // Writing a theme with an existing id replaces its type, code and state.
                return "INSERT OR REPLACE INTO `ThemeSnapshot` (`id`,`type`,`code`,`state`) VALUES (?,?,?,?)";
            }
        };
    }

    @Override
    public List<ThemeSnapshot> getAll() {
        final String sql = "SELECT * FROM ThemeSnapshot";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            // Columns are found by name, so a table without code or state makes
            // getColumnIndexOrThrow throw before any row is read.
            final int cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            final int cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            final List<ThemeSnapshot> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final String id = cursor.isNull(cursorIndexOfId) ? null : cursor.getString(cursorIndexOfId);
                final String type = cursor.isNull(cursorIndexOfType) ? null : cursor.getString(cursorIndexOfType);
                final Integer code = cursor.isNull(cursorIndexOfCode) ? null : cursor.getInt(cursorIndexOfCode);
                final Integer state = cursor.isNull(cursorIndexOfState) ? null : cursor.getInt(cursorIndexOfState);
                // Arguments follow the constructor order id, type, code, state, and the
                // constructor stores code in index and state in status. A NULL id throws.
                result.add(new ThemeSnapshot(id, type, code, state));
            }
            return result;
        } finally {
            // Closing and releasing in finally also covers a failed lookup or mapping.
            cursor.close();
            statement.release();
        }
    }
}
