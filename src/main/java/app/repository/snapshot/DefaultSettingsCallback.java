package app.repository.snapshot;

import android.content.ContentValues;

import com.calvania.pelvonex.repository.room.AppDatabase;

import p.s.f_2;
import r.o.c.j;

/**
 * Seeds one Setting row per SettingKey, keyed by the constant's name, then the default ball, tube
 * and background themes.
 */
public final class DefaultSettingsCallback extends f_2.b {
    @Override
    public void a(p.u.a.b db) {
        j.e(db, "db");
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
            ((p.u.a.f.a) db).f.insertWithOnConflict("Setting", null, contentValues, 4);
        }
        AppDatabase.Companion companion = AppDatabase.Companion;
        AppDatabase.Companion.InsertDefaultTheme(companion, db, "ball");
        AppDatabase.Companion.InsertDefaultTheme(companion, db, "tube");
        AppDatabase.Companion.InsertDefaultTheme(companion, db, "background");
    }
}
