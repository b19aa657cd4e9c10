/*
 * Keeps the access token, refresh token and workspace id in @Volatile fields that mirror the
 * dataStore, so any thread can read them without suspending. loadSession fills these fields from
 * one snapshot and sets sessionLoaded. The update, save and clear methods change the fields first
 * and then persist. The flows read the store directly, so they follow later edits, while the
 * fields change only through this class's own methods.
 */
package app.chat

import androidx.datastore.preferences.core.edit
import app.scrapalot.next.ScrapalotApp
import data.dto.AuthTokens
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class SessionRepository(val app: ScrapalotApp) {
    @Volatile
    var sessionId: String? = null
    @Volatile
    var workspaceId: String? = null
    @Volatile
    var refreshToken: String? = null
    @Volatile
    var sessionLoaded = false

    /**
     * Each of these flows yields null while its key is absent from the store.
     */
    val sessionIdFlow: Flow<String?> =
        app.dataStore.data.map { it[PreferenceKeys.SESSION_ID] }

    val workspaceIdFlow: Flow<String?> =
        app.dataStore.data.map { it[PreferenceKeys.WORKSPACE_ID] }

    val usernameFlow: Flow<String?> =
        app.dataStore.data.map { it[PreferenceKeys.USERNAME] }

    val webSearchFlow: Flow<Boolean?> =
        app.dataStore.data.map { it[PreferenceKeys.WEB_SEARCH] }

    suspend fun loadSession() {
        // Only one snapshot is read, so a later write by another writer does not reach the fields.
        val preferences = app.dataStore.data.first()
        sessionId = preferences[PreferenceKeys.SESSION_ID]
        workspaceId = preferences[PreferenceKeys.WORKSPACE_ID]
        refreshToken = preferences[PreferenceKeys.REFRESH_TOKEN]
        sessionLoaded = true
    }

    suspend fun updateSession(tokens: AuthTokens, username: String?) {
        sessionId = tokens.accessToken
        // A null refresh token keeps the current one rather than clearing it.
        tokens.refreshToken?.let { refreshToken = it }
        // The fields are set before this call suspends, so readers of the fields see the new token
        // before the write finishes.
        app.dataStore.edit(SessionEdit(tokens, username))
    }

    suspend fun saveWorkspaceId(id: String) {
        workspaceId = id
        app.dataStore.edit { it[PreferenceKeys.WORKSPACE_ID] = id }
    }

    suspend fun saveWebSearch(enabled: Boolean) {
        // This value is only persisted, with no field mirroring it, so it is read through
        // webSearchFlow.
        app.dataStore.edit { it[PreferenceKeys.WEB_SEARCH] = enabled }
    }

    /** Signs out: forgets the tokens and the user's name; the chat options stay. */
    suspend fun clearSession() {
        // workspaceId and the web search choice stay both in memory and on disk, and sessionLoaded
        // stays true.
        sessionId = null
        refreshToken = null
        app.dataStore.edit {
            it.remove(PreferenceKeys.SESSION_ID)
            it.remove(PreferenceKeys.REFRESH_TOKEN)
            it.remove(PreferenceKeys.USERNAME)
        }
    }
}
