/*
 * Builds the app's shared services once and wires them together. One SessionRepository feeds the
 * ApiClient, and the API client and repository together back the chat, session and auth services.
 * Every service that needs the stored tokens shares that same repository instance, so tokens
 * written by one are read by all.
 */
package app.core

import app.chat.AppActions
import app.chat.SessionRepository
import app.chat.appearanceStore
import app.coroutines.ChatStreamSupport
import app.data.AuthRepository
import app.network.ApiClient
import app.scrapalot.next.R
import app.scrapalot.next.ScrapalotApp
import data.dto.SessionDto
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import settings.SettingsStore

/** The app's container, made once by [ScrapalotApp]: everything the screens and view models use. */
class ComposeScope(application: ScrapalotApp) {
    /** The stored session and chat options. */
    val sessions = SessionRepository(application)
    /**
     * The base URL and the update manifest URL are string resources read through setting, and the
     * client keeps the base URL for all later requests.
     */
    val api = ApiClient(sessions, application.setting(R.string.api_base_url), application.setting(R.string.update_manifest_url))
    val chatService = ChatStreamSupport(api, sessions)
    val sessionService = SessionService(api)
    val authRepository = AuthRepository(api, sessions)
    val settingsStore = SettingsStore(application.appearanceStore)
}

/** Creates conversations. */
class SessionService(private val api: ApiClient) {
    /**
     * Posts the title as conversation_name and returns the new session as AppActions.createSession
     * decodes it.
     */
    suspend fun createSession(title: String): SessionDto =
        AppActions.createSession(api, buildJsonObject { put("conversation_name", title) })
}
