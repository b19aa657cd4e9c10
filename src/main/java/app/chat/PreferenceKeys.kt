/*
 * Declares the DataStore preference keys that the session and appearance code read and write; each
 * stored value is found by the name string passed here.
 */
package app.chat

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** Keys of the session store and of the appearance store ([THEME_MODE]). */
object PreferenceKeys {
    /** The signed-in session's access token. */
    val SESSION_ID = stringPreferencesKey("session_id")
    /**
     * SessionEdit writes this only when the tokens carry a refresh token.
     */
    val REFRESH_TOKEN = stringPreferencesKey("refresh_token")
    val USERNAME = stringPreferencesKey("username")
    val WORKSPACE_ID = stringPreferencesKey("workspace_id")
    val WEB_SEARCH = booleanPreferencesKey("web_search")
    val THEME_MODE = stringPreferencesKey("theme_mode")
}
