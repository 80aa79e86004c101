/*
 * Each function forwards its arguments unchanged to the SnapshotStoreKt function of the same name
 * and suspends until that returns. The shop's buy and select functions reach storage through
 * saveTheme here.
 */
package app.repository.snapshot

import android.content.Context

// Kotlin forms of the SnapshotStoreKt save functions, under the parameter names the Kotlin
// callers use (context =, record =).

suspend fun saveLevel(context: Context, record: LevelSnapshot) {
    SnapshotStoreKt.saveLevel(context, record)
}

suspend fun saveItem(context: Context, record: ItemSnapshot) {
    SnapshotStoreKt.saveItem(context, record)
}

suspend fun saveSetting(context: Context, key: SettingKey, bool: Boolean, value: String) {
    SnapshotStoreKt.saveSetting(context, key, bool, value)
}

suspend fun saveTheme(context: Context, record: ThemeSnapshot) {
    SnapshotStoreKt.saveTheme(context, record)
}
