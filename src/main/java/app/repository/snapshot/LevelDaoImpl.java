/*
 * DAO for LevelSnapshot rows keyed by id. The constructor's adapter writes id, level and exp with
 * INSERT OR REPLACE. getLevelSnapshot binds one id into a SELECT and maps at most the first
 * matching row.
 */
package app.repository.snapshot;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LevelDaoImpl implements LevelDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<LevelSnapshot> __insertionAdapterOfLevelSnapshot;

    public LevelDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLevelSnapshot = new EntityInsertionAdapter(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                LevelSnapshot entity = (LevelSnapshot) obj;
                String id = entity.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                Integer level = entity.level;
                if (level == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, level.intValue());
                }
                Integer exp = entity.exp;
                if (exp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, exp.intValue());
                }
            }

            @Override
            public String createQuery() {
                // Saving a level again under the same id replaces its level and exp instead of
                // failing.
                return "INSERT OR REPLACE INTO `LevelSnapshot` (`id`,`level`,`exp`) VALUES (?,?,?)";
            }
        };
    }

    @Override
    public LevelSnapshot getLevelSnapshot(String id) {
        final String sql = "SELECT * FROM LevelSnapshot WHERE id = ?";
        // One argument slot is reserved for the single ? in the WHERE clause.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        // In SQL, id = NULL is never true, so a null id matches no row and the method returns
        // null.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(cursor, "level");
            final int cursorIndexOfExp = CursorUtil.getColumnIndexOrThrow(cursor, "exp");
            // No row for the id gives null.
            LevelSnapshot result = null;
            // Only the first row is read; any further rows are ignored.
            if (cursor.moveToFirst()) {
                final String rowId = cursor.isNull(cursorIndexOfId) ? null : cursor.getString(cursorIndexOfId);
                final Integer level = cursor.isNull(cursorIndexOfLevel) ? null : cursor.getInt(cursorIndexOfLevel);
                final Integer exp = cursor.isNull(cursorIndexOfExp) ? null : cursor.getInt(cursorIndexOfExp);
                // LevelSnapshot rejects a null id, so a row whose id column is NULL throws here.
                result = new LevelSnapshot(rowId, level, exp);
            }
            return result;
        } finally {
            // Closing and releasing in finally also covers a failed column lookup.
            cursor.close();
            statement.release();
        }
    }
}
