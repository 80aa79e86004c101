/*
 * Implements the database declared in AppDatabase at schema version 1. A RoomOpenHelper delegate
 * creates, drops and validates four tables: Setting, ThemeSnapshot, LevelSnapshot and
 * ItemSnapshot. Opening the file sets mDatabase, starts the invalidation tracker over those same
 * four tables, and then runs each registered callback's onOpen. clearAllTables empties all four
 * tables in one transaction, then checkpoints and vacuums the file. Each DAO accessor builds its
 * implementation lazily, once, and caches it in a volatile field.
 */
package com.calvania.pelvonex.repository.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.repository.snapshot.ItemDao;
import app.repository.snapshot.ItemDaoImpl;
import app.repository.snapshot.LevelDao;
import app.repository.snapshot.LevelDaoImpl;
import app.repository.snapshot.SettingDao;
import app.repository.snapshot.SettingDaoImpl;
import app.repository.snapshot.ThemeDao;
import app.repository.snapshot.ThemeDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * These fields start null and are set once, under this instance's lock, by the accessors
     * below; volatile lets the unlocked first check see a finished object.
     */
    public volatile SettingDao settingDao;

    public volatile ThemeDao themeSnapshotDao;

    public volatile ItemDao itemSnapshotDao;

    public volatile LevelDao levelSnapshotDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) is the schema version, and the two strings after the delegate are the
        // identity hash and legacy hash that Room checks against room_master_table.
        RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            public void createAllTables(SupportSQLiteDatabase db) {
                // Every table is keyed on a TEXT id and all other columns are nullable; IF NOT
                // EXISTS leaves an existing table as it is.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Setting` (`id` TEXT NOT NULL, `bool` INTEGER, `value` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ThemeSnapshot` (`id` TEXT NOT NULL, `type` TEXT, `code` INTEGER, `state` INTEGER, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `LevelSnapshot` (`id` TEXT NOT NULL, `level` INTEGER, `exp` INTEGER, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ItemSnapshot` (`id` TEXT NOT NULL, `value` INTEGER, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash, which must equal the first hash passed to
                // RoomOpenHelper below, or Room refuses the file on a later open.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9d5f184aec582f01c4d6ab622aae1498')");
            }

            // Drops the same four tables createAllTables() creates, so a drop followed by a
            // re-create leaves no stale table behind.
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `Setting`");
                db.execSQL("DROP TABLE IF EXISTS `ThemeSnapshot`");
                db.execSQL("DROP TABLE IF EXISTS `LevelSnapshot`");
                db.execSQL("DROP TABLE IF EXISTS `ItemSnapshot`");
                // Only checks that each registered callback entry is non-null; no callback method
                // runs here.
                List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            // Same walk over mCallbacks as dropAllTables(), again calling no callback method.
            public void onCreate(SupportSQLiteDatabase db) {
                List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is assigned before internalInitInvalidationTracker(db) and before the
                // entries' onOpen(db) run, so all of them run with it already set. The entries run
                // in list order.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // DefaultSettingsCallback, added in AppDatabase.create(), is one of these
                        // entries, so its onOpen runs on every open, not only the first.
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            // Runs after any migration step; DBUtil removes Room's full-text-search sync triggers,
            // and no table here declares one.
            public void onPostMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares each table's expected columns with what TableInfo.read finds in the file,
            // one table at a time, and returns a failure naming the first table that differs; Room
            // then refuses to open the database.
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap settingColumns = new HashMap(3);
                // Only id gets true and 1, matching its NOT NULL PRIMARY KEY declaration in
                // createAllTables().
                // The other columns get false and 0, matching their nullable declarations. Both
                // sets are empty for every table.
                settingColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                settingColumns.put("bool", new TableInfo.Column("bool", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                settingColumns.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet settingForeignKeys = new HashSet(0);
                HashSet settingIndices = new HashSet(0);
                TableInfo settingExpected = new TableInfo("Setting", settingColumns, settingForeignKeys, settingIndices);
                TableInfo settingFound = TableInfo.read(db, "Setting");
                // If the file declared Setting.value as INTEGER, the column types would differ,
                // equals would fail, and the message would show both the expected and the found
                // description.
                if (!settingExpected.equals(settingFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "Setting(com.calvania.pelvonex.repository.room.Setting).\n Expected:\n" + settingExpected + "\n Found:\n" + settingFound);
                }
                // Same check for ThemeSnapshot, the table Companion.insertDefaultTheme writes id,
                // type, code and state into, so those four names must stay in step with it.
                HashMap themeColumns = new HashMap(4);
                themeColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                themeColumns.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                themeColumns.put("code", new TableInfo.Column("code", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                themeColumns.put("state", new TableInfo.Column("state", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet themeForeignKeys = new HashSet(0);
                HashSet themeIndices = new HashSet(0);
                TableInfo themeExpected = new TableInfo("ThemeSnapshot", themeColumns, themeForeignKeys, themeIndices);
                TableInfo themeFound = TableInfo.read(db, "ThemeSnapshot");
                if (!themeExpected.equals(themeFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "ThemeSnapshot(com.calvania.pelvonex.repository.room.ThemeSnapshot).\n Expected:\n" + themeExpected + "\n Found:\n" + themeFound);
                }
                HashMap levelColumns = new HashMap(3);
                levelColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                levelColumns.put("level", new TableInfo.Column("level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                levelColumns.put("exp", new TableInfo.Column("exp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet levelForeignKeys = new HashSet(0);
                HashSet levelIndices = new HashSet(0);
                TableInfo levelExpected = new TableInfo("LevelSnapshot", levelColumns, levelForeignKeys, levelIndices);
                TableInfo levelFound = TableInfo.read(db, "LevelSnapshot");
                if (!levelExpected.equals(levelFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "LevelSnapshot(com.calvania.pelvonex.repository.room.LevelSnapshot).\n Expected:\n" + levelExpected + "\n Found:\n" + levelFound);
                }
                HashMap itemColumns = new HashMap(2);
                itemColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                itemColumns.put("value", new TableInfo.Column("value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet itemForeignKeys = new HashSet(0);
                HashSet itemIndices = new HashSet(0);
                TableInfo itemExpected = new TableInfo("ItemSnapshot", itemColumns, itemForeignKeys, itemIndices);
                TableInfo itemFound = TableInfo.read(db, "ItemSnapshot");
                if (!itemExpected.equals(itemFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "ItemSnapshot(com.calvania.pelvonex.repository.room.ItemSnapshot).\n Expected:\n" + itemExpected + "\n Found:\n" + itemFound);
                }
                // Reached only when all four tables match their expected shape.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "9d5f184aec582f01c4d6ab622aae1498", "9f28e4d56aff022334ecde89e9639ff2");
        // The helper opens the file named in the configuration ("sort_ball" from
        // AppDatabase.create()) and sends its lifecycle events to openCallback.
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, before any database work starts.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The four deletes commit together, so a failure in any of them leaves every table as
            // it was.
            super.beginTransaction();
            db.execSQL("DELETE FROM `Setting`");
            db.execSQL("DELETE FROM `ThemeSnapshot`");
            db.execSQL("DELETE FROM `LevelSnapshot`");
            db.execSQL("DELETE FROM `ItemSnapshot`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even when the deletes fail: a full WAL checkpoint flushes the log into the main
            // file, then VACUUM, which SQLite rejects inside a transaction, shrinks the file only
            // when no outer transaction is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // These names must list the same four tables that createAllTables() creates and
        // dropAllTables() drops.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "Setting", "ThemeSnapshot", "LevelSnapshot", "ItemSnapshot");
    }

    @Override
    public ThemeDao themeSnapshotDao() {
        // Double-checked lazy init: the unlocked read returns the cached DAO, and otherwise the
        // lock on this instance ensures only one ThemeDaoImpl is built even if threads race.
        ThemeDao themeDao;
        if (this.themeSnapshotDao != null) {
            return this.themeSnapshotDao;
        }
        synchronized (this) {
            if (this.themeSnapshotDao == null) {
                this.themeSnapshotDao = new ThemeDaoImpl(this);
            }
            themeDao = this.themeSnapshotDao;
        }
        return themeDao;
    }

    @Override
    public LevelDao levelSnapshotDao() {
        // Same lazy, single-instance pattern as themeSnapshotDao(), building LevelDaoImpl.
        LevelDao levelDao;
        if (this.levelSnapshotDao != null) {
            return this.levelSnapshotDao;
        }
        synchronized (this) {
            if (this.levelSnapshotDao == null) {
                this.levelSnapshotDao = new LevelDaoImpl(this);
            }
            levelDao = this.levelSnapshotDao;
        }
        return levelDao;
    }

    @Override
    public SettingDao settingDao() {
        // Same pattern again; every caller shares the one SettingDaoImpl for this database
        // instance.
        SettingDao settingDao;
        if (this.settingDao != null) {
            return this.settingDao;
        }
        synchronized (this) {
            if (this.settingDao == null) {
                this.settingDao = new SettingDaoImpl(this);
            }
            settingDao = this.settingDao;
        }
        return settingDao;
    }

    @Override
    public ItemDao itemSnapshotDao() {
        // Same pattern for the item DAO; the instance lock is held only while the first
        // ItemDaoImpl is created.
        ItemDao itemDao;
        if (this.itemSnapshotDao != null) {
            return this.itemSnapshotDao;
        }
        synchronized (this) {
            if (this.itemSnapshotDao == null) {
                this.itemSnapshotDao = new ItemDaoImpl(this);
            }
            itemDao = this.itemSnapshotDao;
        }
        return itemDao;
    }
}
