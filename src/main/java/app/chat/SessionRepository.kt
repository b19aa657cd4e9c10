package app.chat

import androidx.datastore.preferences.core.edit
import app.scrapalot.next.ScrapalotApp
import data.dto.GoogleTokens
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class SessionRepository(val app: ScrapalotApp) {
    /**
     * Volatile, so a write from one thread is seen by readers on another.
     */
    @Volatile
    var sessionId: String? = null
    @Volatile
    var workspaceId: String? = null
    @Volatile
    var sessionLoaded = false

    val sessionIdFlow: Flow<String?> =
        app.dataStore.data.map { it[PreferenceKeys.SESSION_ID] as? String }

    val workspaceIdFlow: Flow<String?> =
        app.dataStore.data.map { it[PreferenceKeys.WORKSPACE_ID] as? String }

    /**
     * Null when no web search value has been stored yet.
     */
    val webSearchFlow: Flow<Boolean?> =
        app.dataStore.data.map { it[PreferenceKeys.WEB_SEARCH] as Boolean? }

    suspend fun loadSession() {
        val preferences = app.dataStore.data.first()
        sessionId = preferences[PreferenceKeys.SESSION_ID]
        workspaceId = preferences[PreferenceKeys.WORKSPACE_ID]
        // Set after both ids, so a reader that sees true also sees the loaded ids.
        sessionLoaded = true
    }

    suspend fun updateSession(tokens: GoogleTokens, s: String) {
        sessionId = tokens.sessionId
        // A null workspaceId keeps the current one rather than clearing it.
        tokens.workspaceId?.let { workspaceId = it }
        // The in-memory ids are already updated even if this edit fails.
        app.dataStore.edit(SessionEdit(tokens, s, null, 2))
    }
}
