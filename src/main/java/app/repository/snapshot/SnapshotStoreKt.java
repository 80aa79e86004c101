package app.repository.snapshot;

import android.content.Context;

import com.calvania.pelvonex.repository.room.AppDatabase;

import java.util.Objects;

import app.ads2.AppLog;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class SnapshotStoreKt {
    /**
     * Writes one level snapshot, opening the "sort_ball" database on first use. If no database or
     * DAO is available, the write is skipped without error, and Unit.INSTANCE is returned either
     * way.
     */
    public static final Object saveLevel(Context context, LevelSnapshot levelSnapshot) {
        LevelDao levelDao;
        Objects.requireNonNull(context, "context");
        // Whichever runs first, a save function or a loader, opens the shared INSTANCE.
        AppDatabase database = AppDatabase.create(context);
        if (database != null) {
            levelDao = database.levelSnapshotDao();
        } else {
            levelDao = null;
        }
        if (levelDao != null) {
            LevelSnapshot[] levelSnapshots = {levelSnapshot};
            LevelDaoImpl levelDaoImpl = (LevelDaoImpl) levelDao;
            // Insert inside a transaction
            levelDaoImpl.__db.assertNotSuspendingTransaction();
            levelDaoImpl.__db.beginTransaction();
            // setTransactionSuccessful() is reached only if the insert returns normally.
            // endTransaction() runs on both paths, so a throwing insert skips the first and the
            // exception propagates.
            try {
                levelDaoImpl.__insertionAdapterOfLevelSnapshot.insert(levelSnapshots);
                levelDaoImpl.__db.setTransactionSuccessful();
            } finally {
                levelDaoImpl.__db.endTransaction();
            }
        }
        // Debug log message
        AppLog.instance.d("saveLevel: " + levelSnapshot);
        return Unit.INSTANCE;
    }

    /**
     * Stores a setting under settingKey.name(), the same id DefaultSettingsCallback seeds, so this
     * replaces the seeded row. A null settingKey throws NullPointerException, and a null value is
     * stored as NULL.
     */
    public static final Object saveSetting(Context context, SettingKey settingKey, boolean bool, String value) {
        SettingDao settingDao;
        Objects.requireNonNull(context, "context");
        AppDatabase database = AppDatabase.create(context);
        Object result = null;
        if (database != null) {
            settingDao = database.settingDao();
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
            settingDaoImpl.__db.assertNotSuspendingTransaction();
            settingDaoImpl.__db.beginTransaction();
            try {
                settingDaoImpl.__insertionAdapterOfSettingSnapshot.insert(settingSnapshots);
                settingDaoImpl.__db.setTransactionSuccessful();
            } finally {
                settingDaoImpl.__db.endTransaction();
            }
            result = Unit.INSTANCE;
        }
        // result stays null when there is no DAO. That path still ends by returning
        // Unit.INSTANCE.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Writes one theme snapshot, with the same lazy open, transaction and skip-on-missing-DAO
     * behaviour as saveLevel.
     */
    public static final Object saveTheme(Context context, ThemeSnapshot themeSnapshot) {
        ThemeDao themeDao;
        Objects.requireNonNull(context, "context");
        AppDatabase database = AppDatabase.create(context);
        if (database != null) {
            themeDao = database.themeSnapshotDao();
        } else {
            themeDao = null;
        }
        if (themeDao != null) {
            ThemeSnapshot[] themeSnapshots = {themeSnapshot};
            ThemeDaoImpl themeDaoImpl = (ThemeDaoImpl) themeDao;
            // Insert inside a transaction
            themeDaoImpl.__db.assertNotSuspendingTransaction();
            themeDaoImpl.__db.beginTransaction();
            try {
                themeDaoImpl.__insertionAdapterOfThemeSnapshot.insert(themeSnapshots);
                themeDaoImpl.__db.setTransactionSuccessful();
            } finally {
                themeDaoImpl.__db.endTransaction();
            }
        }
        // Debug log message
        AppLog.instance.d("saveTheme: " + themeSnapshot);
        return Unit.INSTANCE;
    }

    /**
     * Writes one item snapshot, with the same lazy open, transaction and skip-on-missing-DAO
     * behaviour as saveLevel.
     */
    public static final Object saveItem(Context context, ItemSnapshot itemSnapshot) {
        ItemDao itemDao;
        Objects.requireNonNull(context, "context");
        AppDatabase database = AppDatabase.create(context);
        if (database != null) {
            itemDao = database.itemSnapshotDao();
        } else {
            itemDao = null;
        }
        if (itemDao != null) {
            ItemSnapshot[] itemSnapshots = {itemSnapshot};
            ItemDaoImpl itemDaoImpl = (ItemDaoImpl) itemDao;
            // Insert inside a transaction
            itemDaoImpl.__db.assertNotSuspendingTransaction();
            itemDaoImpl.__db.beginTransaction();
            try {
                itemDaoImpl.__insertionAdapterOfItemSnapshot.insert(itemSnapshots);
                itemDaoImpl.__db.setTransactionSuccessful();
            } finally {
                itemDaoImpl.__db.endTransaction();
            }
        }
        // Debug log message
        AppLog.instance.d("saveItem: " + itemSnapshot);
        return Unit.INSTANCE;
    }
}
