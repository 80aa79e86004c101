package com.calvania.pelvonex.repository.room;

import android.content.Context;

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

import p.s.e;
import p.s.f_2;
import p.s.g;

/**
 * Concrete database: it creates and checks the four tables, and builds each DAO lazily, once per
 * instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
    public volatile SettingDao settingDao;

    public volatile ItemDao themeSnapshotDao;

    public volatile ThemeDao itemSnapshotDao;

    public volatile LevelDao levelSnapshotDao;

    @Override
    public p.u.a.c f(p.s.a configuration) {
        p.s.g g = new p.s.g(configuration, new p.s.g.a(1) {
            // Creates every table with IF NOT EXISTS, so running it against a populated file
            // changes nothing. The room_master_table row uses fixed id 42 with INSERT OR REPLACE,
            // so there is only ever one hash row. That hash literal is the same as the first
            // string passed after this callback, so edit both together.
            public void a(p.u.a.b db) {
                ((p.u.a.f.a) db).f.execSQL("CREATE TABLE IF NOT EXISTS `Setting` (`id` TEXT NOT NULL, `bool` INTEGER, `value` TEXT, PRIMARY KEY(`id`))");
                ((p.u.a.f.a) db).f.execSQL("CREATE TABLE IF NOT EXISTS `ThemeSnapshot` (`id` TEXT NOT NULL, `type` TEXT, `code` INTEGER, `state` INTEGER, PRIMARY KEY(`id`))");
                ((p.u.a.f.a) db).f.execSQL("CREATE TABLE IF NOT EXISTS `LevelSnapshot` (`id` TEXT NOT NULL, `level` INTEGER, `exp` INTEGER, PRIMARY KEY(`id`))");
                ((p.u.a.f.a) db).f.execSQL("CREATE TABLE IF NOT EXISTS `ItemSnapshot` (`id` TEXT NOT NULL, `value` INTEGER, PRIMARY KEY(`id`))");
                ((p.u.a.f.a) db).f.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((p.u.a.f.a) db).f.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9d5f184aec582f01c4d6ab622aae1498')");
            }

            // Drops the four data tables but leaves room_master_table. The loop only null-checks
            // each registered entry, so a null entry throws NullPointerException after the drops.
            public void b(p.u.a.b db) {
                ((p.u.a.f.a) db).f.execSQL("DROP TABLE IF EXISTS `Setting`");
                ((p.u.a.f.a) db).f.execSQL("DROP TABLE IF EXISTS `ThemeSnapshot`");
                ((p.u.a.f.a) db).f.execSQL("DROP TABLE IF EXISTS `LevelSnapshot`");
                ((p.u.a.f.a) db).f.execSQL("DROP TABLE IF EXISTS `ItemSnapshot`");
                List<f_2.b> list = AppDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.g.get(i));
                    }
                }
            }

            // Only null-checks the registered entries; nothing else is done here.
            public void c(p.u.a.b db) {
                List<f_2.b> list = AppDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.g.get(i));
                    }
                }
            }

            public void d(p.u.a.b db) {
                // a_4 is assigned before i(db) and before the entries' a(db) run, so all of them
                // run with it already set. The entries run in list order.
                AppDatabase_Impl.this.a_4 = db;
                AppDatabase_Impl.this.i(db);
                List<f_2.b> list = AppDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.g.get(i).a(db);
                    }
                }
            }

            public void e(p.u.a.b db) {
            }

            public void f(p.u.a.b db) {
                p.s.l.b.a(db);
            }

            // Checks the tables in order: Setting, ThemeSnapshot, LevelSnapshot, ItemSnapshot. The
            // first mismatch returns false with expected and found text, and later tables are not
            // checked.
            public g.b g(p.u.a.b db) {
                HashMap hashMap = new HashMap(3);
                // Only id gets true and 1, matching its NOT NULL PRIMARY KEY declaration in a().
                // The other columns get false and 0, matching their nullable declarations. Both
                // sets are empty for every table.
                hashMap.put("id", new p.s.l.c.a("id", "TEXT", true, 1, null, 1));
                hashMap.put("bool", new p.s.l.c.a("bool", "INTEGER", false, 0, null, 1));
                hashMap.put("value", new p.s.l.c.a("value", "TEXT", false, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                p.s.l.c settingExpected = new p.s.l.c("Setting", hashMap, hashSet, hashSet2);
                p.s.l.c settingFound = p.s.l.c.a(db, "Setting");
                if (!settingExpected.equals(settingFound)) {
                    return new g.b(false, "Setting(com.calvania.pelvonex.repository.room.Setting).\n Expected:\n" + settingExpected + "\n Found:\n" + settingFound);
                }
                HashMap hashMap2 = new HashMap(4);
                hashMap2.put("id", new p.s.l.c.a("id", "TEXT", true, 1, null, 1));
                hashMap2.put("type", new p.s.l.c.a("type", "TEXT", false, 0, null, 1));
                hashMap2.put("code", new p.s.l.c.a("code", "INTEGER", false, 0, null, 1));
                hashMap2.put("state", new p.s.l.c.a("state", "INTEGER", false, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                p.s.l.c themeExpected = new p.s.l.c("ThemeSnapshot", hashMap2, hashSet3, hashSet4);
                p.s.l.c themeFound = p.s.l.c.a(db, "ThemeSnapshot");
                if (!themeExpected.equals(themeFound)) {
                    return new g.b(false, "ThemeSnapshot(com.calvania.pelvonex.repository.room.ThemeSnapshot).\n Expected:\n" + themeExpected + "\n Found:\n" + themeFound);
                }
                HashMap hashMap3 = new HashMap(3);
                hashMap3.put("id", new p.s.l.c.a("id", "TEXT", true, 1, null, 1));
                hashMap3.put("level", new p.s.l.c.a("level", "INTEGER", false, 0, null, 1));
                hashMap3.put("exp", new p.s.l.c.a("exp", "INTEGER", false, 0, null, 1));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(0);
                p.s.l.c levelExpected = new p.s.l.c("LevelSnapshot", hashMap3, hashSet5, hashSet6);
                p.s.l.c levelFound = p.s.l.c.a(db, "LevelSnapshot");
                if (!levelExpected.equals(levelFound)) {
                    return new g.b(false, "LevelSnapshot(com.calvania.pelvonex.repository.room.LevelSnapshot).\n Expected:\n" + levelExpected + "\n Found:\n" + levelFound);
                }
                HashMap hashMap4 = new HashMap(2);
                hashMap4.put("id", new p.s.l.c.a("id", "TEXT", true, 1, null, 1));
                hashMap4.put("value", new p.s.l.c.a("value", "INTEGER", false, 0, null, 1));
                HashSet hashSet7 = new HashSet(0);
                HashSet hashSet8 = new HashSet(0);
                p.s.l.c itemExpected = new p.s.l.c("ItemSnapshot", hashMap4, hashSet7, hashSet8);
                p.s.l.c itemFound = p.s.l.c.a(db, "ItemSnapshot");
                if (!itemExpected.equals(itemFound)) {
                    return new g.b(false, "ItemSnapshot(com.calvania.pelvonex.repository.room.ItemSnapshot).\n Expected:\n" + itemExpected + "\n Found:\n" + itemFound);
                }
                return new g.b(true, null);
            }
        }, "9d5f184aec582f01c4d6ab622aae1498", "9f28e4d56aff022334ecde89e9639ff2");
        // A null context is rejected here with IllegalArgumentException, after the callback has
        // been built.
        Context context = configuration.b;
        String name = configuration.c;
        if (context != null) {
            p.u.a.f.d factory = (p.u.a.f.d) configuration.a;
            return new p.u.a.f.c(context, name, g);
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public e e() {
        // These names must list the same four tables that a() creates and b() drops.
        return new e(this, new HashMap(0), new HashMap(0), "Setting", "ThemeSnapshot", "LevelSnapshot", "ItemSnapshot");
    }

    @Override
    public ItemDao themeSnapshotDao() {
        ItemDao itemDao;
        if (this.themeSnapshotDao != null) {
            return this.themeSnapshotDao;
        }
        synchronized (this) {
            if (this.themeSnapshotDao == null) {
                this.themeSnapshotDao = new ItemDaoImpl(this);
            }
            itemDao = this.themeSnapshotDao;
        }
        return itemDao;
    }

    @Override
    public LevelDao levelSnapshotDao() {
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
    public ThemeDao itemSnapshotDao() {
        ThemeDao themeDao;
        if (this.itemSnapshotDao != null) {
            return this.itemSnapshotDao;
        }
        synchronized (this) {
            if (this.itemSnapshotDao == null) {
                this.itemSnapshotDao = new ThemeDaoImpl(this);
            }
            themeDao = this.itemSnapshotDao;
        }
        return themeDao;
    }
}
