package app.repository.snapshot;

import android.content.ContentValues;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.calvania.pelvonex.repository.room.AppDatabase;

import java.util.Objects;

/**
 * Seeds one Setting row per SettingKey, keyed by the constant's name, then the default ball, tube
 * and background themes.
 */
public final class DefaultSettingsCallback extends RoomDatabase.Callback {
    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        Objects.requireNonNull(db, "db");
        // Row ids come from the enum constant names, so renaming a constant changes which Setting
        // row it reads and writes.
        SettingKey[] values = SettingKey.values();
        int length = values.length;
        int i = 0;
        while (i < length) {
            SettingKey settingKey = values[i];
            i++;
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", settingKey.name());
            contentValues.put("bool", Boolean.valueOf(settingKey.flag));
            contentValues.put("value", settingKey.value);
            // 4 = SQLiteDatabase.CONFLICT_IGNORE: existing rows are kept
            db.insert("Setting", 4, contentValues);
        }
        AppDatabase.Companion companion = AppDatabase.Companion;
        AppDatabase.Companion.InsertDefaultTheme(companion, db, "ball");
        AppDatabase.Companion.InsertDefaultTheme(companion, db, "tube");
        AppDatabase.Companion.InsertDefaultTheme(companion, db, "background");
    }
}
