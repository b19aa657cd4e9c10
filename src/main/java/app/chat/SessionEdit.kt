/*
 * Shaped as a DataStore edit transform, it writes the access token under SESSION_ID on every call.
 */
package app.chat

import androidx.datastore.preferences.core.MutablePreferences
import data.dto.AuthTokens

/** Writes a signed-in session: its tokens and the user's name. */
class SessionEdit(private val tokens: AuthTokens, private val username: String?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferenceKeys.SESSION_ID] = tokens.accessToken
        // A null refresh token or username leaves any value stored earlier in place.
        tokens.refreshToken?.let { preferences[PreferenceKeys.REFRESH_TOKEN] = it }
        if (username != null) preferences[PreferenceKeys.USERNAME] = username
    }
}
