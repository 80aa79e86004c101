/*
 * Declares the Room database behind the settings, theme, item and level snapshot tables and hands
 * out one DAO per table. It also builds a single process-wide instance that registers
 * DefaultSettingsCallback. Its Companion writes a default theme row for a given type into
 * ThemeSnapshot.
 */
package com.calvania.pelvonex.repository.room;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.repository.snapshot.DefaultSettingsCallback;
import app.repository.snapshot.ItemDao;
import app.repository.snapshot.LevelDao;
import app.repository.snapshot.SettingDao;
import app.repository.snapshot.ThemeDao;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * Volatile so that a thread passing the unlocked null check in create() sees a fully built
     * database, not a partly constructed one.
     */
    public static volatile AppDatabase INSTANCE;

    /**
     * Each accessor is implemented in AppDatabase_Impl, which builds its DAO once and returns the
     * same object afterwards.
     */
    public abstract SettingDao settingDao();
    public abstract ThemeDao themeSnapshotDao();
    public abstract ItemDao itemSnapshotDao();
    public abstract LevelDao levelSnapshotDao();

    public static final Companion Companion = new Companion();

    /**
     * Opens the "sort_ball" database once per process; the loaders and the save functions all
     * share this instance. Double-checked under the class lock, as the loaders open it at once.
     */
    public static AppDatabase create(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context, AppDatabase.class, "sort_ball")
                            .addCallback(new DefaultSettingsCallback())
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    public static final class Companion {

        // Inserts the default "<type>_0" theme entry, leaving an existing one untouched
        public static final void insertDefaultTheme(
                Companion companion,
                SupportSQLiteDatabase sqLiteDatabase,
                String type
        ) {
            final ContentValues contentValues = new ContentValues();
            // For type "ball" the row gets id "ball_0", code 0 and state 1, so each type has
            // exactly one such default key.
            contentValues.put("id", type + "_0");
            contentValues.put("type", type);
            contentValues.put("code", 0);
            contentValues.put("state", 1);
            sqLiteDatabase.insert(
                    "ThemeSnapshot",
                    SQLiteDatabase.CONFLICT_IGNORE,
                    contentValues);
        }

        public Companion() {
        }
    }
}
