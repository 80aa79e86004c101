package app.repository.snapshot;

import android.content.Context;

import com.calvania.pelvonex.repository.room.AppDatabase;

import java.util.ArrayList;

import app.ads2.AppLog;
import p.s.f_2;
import r.k;
import r.o.c.j;
import r.o.c.r_2;

public final class SnapshotStoreKt {
    /**
     * Writes one level snapshot, opening the "sort_ball" database on first use. If no database or
     * DAO is available, the write is skipped without error, and k.a is returned either way.
     */
    public static final Object saveLevel(Context context, LevelSnapshot levelSnapshot) {
        LevelDao levelDao;
        j.e(context, "context");
        // This open block is repeated in all four save functions. Whichever runs first builds
        // INSTANCE, so the database name and callback must stay identical in each copy.
        if (AppDatabase.INSTANCE == null) {
            synchronized (r_2.a(AppDatabase.class)) {
                f_2.a builder = p.i.b.e.t(context, AppDatabase.class, "sort_ball");
                DefaultSettingsCallback defaultSettingsCallback = new DefaultSettingsCallback();
                if (builder.d == null) {
                    builder.d = new ArrayList<>();
                }
                builder.d.add(defaultSettingsCallback);
                AppDatabase.INSTANCE = (AppDatabase) builder.b();
            }
        }
        AppDatabase INSTANCE = AppDatabase.INSTANCE;
        if (INSTANCE != null) {
            levelDao = INSTANCE.levelSnapshotDao();
        } else {
            levelDao = null;
        }
        if (levelDao != null) {
            LevelSnapshot[] levelSnapshots = {levelSnapshot};
            LevelDaoImpl levelDaoImpl = (LevelDaoImpl) levelDao;
            // Insert inside a transaction
            levelDaoImpl.__db.b();
            levelDaoImpl.__db.c();
            // l() is reached only if the insert returns normally. g() runs on both paths, so a
            // throwing insert skips l() and the exception propagates.
            try {
                levelDaoImpl.__insertionAdapterOfLevelSnapshot.f(levelSnapshots);
                levelDaoImpl.__db.l();
            } finally {
                levelDaoImpl.__db.g();
            }
        }
        // Debug log message
        AppLog logger = AppLog.INSTANCE;
        j.e("saveLevel: " + levelSnapshot, "message");
        return k.a;
    }

    /**
     * Stores a setting under settingKey.name(), the same id DefaultSettingsCallback seeds, so this
     * replaces the seeded row. A null settingKey throws NullPointerException, and a null value is
     * stored as NULL.
     */
    public static final Object saveSetting(Context context, SettingKey settingKey, boolean bool, String value) {
        SettingDao settingDao;
        j.e(context, "context");
        if (AppDatabase.INSTANCE == null) {
            synchronized (r_2.a(AppDatabase.class)) {
                f_2.a builder = p.i.b.e.t(context, AppDatabase.class, "sort_ball");
                DefaultSettingsCallback defaultSettingsCallback = new DefaultSettingsCallback();
                if (builder.d == null) {
                    builder.d = new ArrayList<>();
                }
                builder.d.add(defaultSettingsCallback);
                AppDatabase.INSTANCE = (AppDatabase) builder.b();
            }
        }
        AppDatabase INSTANCE = AppDatabase.INSTANCE;
        Object result = null;
        if (INSTANCE != null) {
            settingDao = INSTANCE.settingDao();
        } else {
            settingDao = null;
        }
        // Built before the DAO check, so a null settingKey fails even when no database is
        // available.
        SettingSnapshot settingSnapshot = new SettingSnapshot(settingKey.name(), Boolean.valueOf(bool), value);
        if (settingDao != null) {
            SettingSnapshot[] settingSnapshots = {settingSnapshot};
            SettingDaoImpl settingDaoImpl = (SettingDaoImpl) settingDao;
            // Insert inside a transaction
            settingDaoImpl.__db.b();
            settingDaoImpl.__db.c();
            try {
                settingDaoImpl.__insertionAdapterOfSettingSnapshot.f(settingSnapshots);
                settingDaoImpl.__db.l();
            } finally {
                settingDaoImpl.__db.g();
            }
            result = k.a;
        }
        // result stays null when there is no DAO. That path still ends by returning k.a.
        if (result == r.m.i.a.COROUTINE_SUSPENDED) {
            return result;
        }
        return k.a;
    }

    /**
     * Writes one theme snapshot, with the same lazy open, transaction and skip-on-missing-DAO
     * behaviour as saveLevel.
     */
    public static final Object saveTheme(Context context, ThemeSnapshot themeSnapshot) {
        ThemeDao themeDao;
        j.e(context, "context");
        if (AppDatabase.INSTANCE == null) {
            synchronized (r_2.a(AppDatabase.class)) {
                f_2.a builder = p.i.b.e.t(context, AppDatabase.class, "sort_ball");
                DefaultSettingsCallback defaultSettingsCallback = new DefaultSettingsCallback();
                if (builder.d == null) {
                    builder.d = new ArrayList<>();
                }
                builder.d.add(defaultSettingsCallback);
                AppDatabase.INSTANCE = (AppDatabase) builder.b();
            }
        }
        AppDatabase INSTANCE = AppDatabase.INSTANCE;
        if (INSTANCE != null) {
            themeDao = INSTANCE.themeSnapshotDao();
        } else {
            themeDao = null;
        }
        if (themeDao != null) {
            ThemeSnapshot[] themeSnapshots = {themeSnapshot};
            ThemeDaoImpl themeDaoImpl = (ThemeDaoImpl) themeDao;
            // Insert inside a transaction
            themeDaoImpl.__db.b();
            themeDaoImpl.__db.c();
            try {
                themeDaoImpl.__insertionAdapterOfThemeSnapshot.f(themeSnapshots);
                themeDaoImpl.__db.l();
            } finally {
                themeDaoImpl.__db.g();
            }
        }
        // Debug log message
        AppLog logger = AppLog.INSTANCE;
        j.e("saveTheme: " + themeSnapshot, "message");
        return k.a;
    }

    /**
     * Writes one item snapshot, with the same lazy open, transaction and skip-on-missing-DAO
     * behaviour as saveLevel.
     */
    public static final Object saveItem(Context context, ItemSnapshot itemSnapshot) {
        ItemDao itemDao;
        j.e(context, "context");
        if (AppDatabase.INSTANCE == null) {
            synchronized (r_2.a(AppDatabase.class)) {
                f_2.a builder = p.i.b.e.t(context, AppDatabase.class, "sort_ball");
                DefaultSettingsCallback defaultSettingsCallback = new DefaultSettingsCallback();
                if (builder.d == null) {
                    builder.d = new ArrayList<>();
                }
                builder.d.add(defaultSettingsCallback);
                AppDatabase.INSTANCE = (AppDatabase) builder.b();
            }
        }
        AppDatabase INSTANCE = AppDatabase.INSTANCE;
        if (INSTANCE != null) {
            itemDao = INSTANCE.itemSnapshotDao();
        } else {
            itemDao = null;
        }
        if (itemDao != null) {
            ItemSnapshot[] itemSnapshots = {itemSnapshot};
            ItemDaoImpl itemDaoImpl = (ItemDaoImpl) itemDao;
            // Insert inside a transaction
            itemDaoImpl.__db.b();
            itemDaoImpl.__db.c();
            try {
                itemDaoImpl.__insertionAdapterOfItemSnapshot.f(itemSnapshots);
                itemDaoImpl.__db.l();
            } finally {
                itemDaoImpl.__db.g();
            }
        }
        // Debug log message
        AppLog logger = AppLog.INSTANCE;
        j.e("saveItem: " + itemSnapshot, "message");
        return k.a;
    }
}
