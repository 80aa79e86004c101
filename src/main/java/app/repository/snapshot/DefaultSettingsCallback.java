/*
 * Seeds defaults each time Room opens the database. onOpen writes one Setting row per SettingKey
 * constant, using the constant's name as the id and its flag and value as the starting data. It
 * then has AppDatabase.Companion insert default themes for "ball", "tube" and "background".
 */
package app.repository.snapshot;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.calvania.pelvonex.repository.room.AppDatabase;

import java.util.Objects;

public final class DefaultSettingsCallback extends RoomDatabase.Callback {
    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        Objects.requireNonNull(db, "db");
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
            // CONFLICT_IGNORE keeps a row whose id already exists untouched, so values saved later
            // survive every reopen and only missing keys get their defaults.
            db.insert("Setting", SQLiteDatabase.CONFLICT_IGNORE, contentValues);
        }
        AppDatabase.Companion companion = AppDatabase.Companion;
        AppDatabase.Companion.insertDefaultTheme(companion, db, "ball");
        AppDatabase.Companion.insertDefaultTheme(companion, db, "tube");
        AppDatabase.Companion.insertDefaultTheme(companion, db, "background");
    }
}
