package com.calvania.pelvonex.repository.room;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.repository.snapshot.ItemDao;
import app.repository.snapshot.LevelDao;
import app.repository.snapshot.SettingDao;
import app.repository.snapshot.ThemeDao;

import p.s.f_2;

public abstract class AppDatabase extends f_2 {
    /**
     * Volatile, so a value written by one thread is visible to readers on other threads without
     * locking.
     */
    public static volatile AppDatabase INSTANCE;

    public abstract SettingDao settingDao();
    public abstract ItemDao themeSnapshotDao();
    public abstract ThemeDao itemSnapshotDao();
    public abstract LevelDao levelSnapshotDao();

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        // Inserts the default "<type>_0" theme entry, leaving an existing one untouched
        public static final void insertDefaultTheme(
                Companion companion,
                p.u.a.b sqLiteDatabase,
                String type
        ) {
            final ContentValues contentValues = new ContentValues();
            // The id is the type plus "_0", so type "ball" gives "ball_0". A null type gives id
            // "null_0" and a NULL type column.
            contentValues.put("id", type + "_0");
            contentValues.put("type", type);
            contentValues.put("code", 0);
            contentValues.put("state", 1);
            ((p.u.a.f.a) sqLiteDatabase).f.insertWithOnConflict(
                    "ThemeSnapshot",
                    null,
                    contentValues,
                    SQLiteDatabase.CONFLICT_IGNORE);
        }

        public Companion(r.o.c.f_2 marker) {
        }
    }
}
