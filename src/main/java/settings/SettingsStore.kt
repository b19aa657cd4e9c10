/*
 * Exposes the saved theme mode as a flow read from the preferences DataStore, and writes a new
 * choice back as that mode's key.
 */
package settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.chat.AppActions
import app.chat.PreferenceKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import theme.ThemeMode

/** The appearance settings. */
class SettingsStore(private val dataStore: DataStore<Preferences>) {
    /** The stored mode, matched to each mode's key without regard to case; missing or unknown is SYSTEM. */
    val themeMode: Flow<ThemeMode> = dataStore.data.map { preferences ->
        val rawName = preferences[PreferenceKeys.THEME_MODE]
        // A missing value is null, which equals no key, so it falls to SYSTEM. A stored Dark still
        // gives DARK, because case is ignored.
        ThemeMode.entries.firstOrNull { it.key.equals(rawName, ignoreCase = true) } ?: ThemeMode.SYSTEM
    }

    /**
     * Passes mode.key, the same string the themeMode flow matches against.
     */
    suspend fun setThemeMode(mode: ThemeMode) = AppActions.saveThemeMode(dataStore, mode.key)
}
