/*
 * Wraps the API client calls that the chat screen makes around its streamed answers: loading the
 * stored session, registering the client, stopping an answer, and loading messages and sessions.
 * Blocking network work runs on Dispatchers.IO. The loads return Result, so the caller decides how
 * to show a failure.
 */
package app.coroutines

import app.chat.SessionRepository
import app.chat2.toChatMessages
import app.network.ApiClient
import data.dto.ChatMessage
import data.dto.SessionDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.Call
import okhttp3.RequestBody.Companion.toRequestBody

/** The chat view model's server calls besides the stream itself. */
class ChatStreamSupport(private val api: ApiClient, private val sessions: SessionRepository) {

    /** Makes sure the stored session is loaded before the first authorized call. */
    suspend fun start() {
        // Skips the load when sessionLoaded is already true, so repeated calls do not touch
        // storage again.
        if (!sessions.sessionLoaded) sessions.loadSession()
    }

    suspend fun registerClient(clientId: String) {
        val body = buildJsonObject { put("client_id", clientId) }.toString()
        // Goes through execute, so the call is authorized and retried once after a refresh on 401;
        // the answer's text is discarded.
        withContext(Dispatchers.IO) { api.execute(ApiClient.request("/clients").post(body.toRequestBody(api.mediaType))) }
    }

    /** The call that asks the server to stop the session's running answer; the caller executes it. */
    fun stopSession(sessionId: String): Call {
        // An empty body is posted because OkHttp requires a request body for POST.
        val builder = ApiClient.request("/sessions/$sessionId/stop").post(ByteArray(0).toRequestBody(api.mediaType))
        // The call is authorized here but does not go through execute, so a 401 on it gets no
        // refresh and no retry.
        api.authorize(builder)
        return api.httpClient.newCall(builder.build())
    }

    /** A cancelled load throws its cancellation instead of returning it as a failure. */
    suspend fun loadMessages(sessionId: String): Result<List<ChatMessage>> =
        withContext(Dispatchers.IO) { runCatching { api.getMessages(sessionId).toChatMessages() } }

    /**
     * Reads only the first page of at most 50 sessions.
     */
    suspend fun listSessions(): Result<List<SessionDto>> = runCatching {
        withContext(Dispatchers.IO) { api.sessionRequest("/sessions?page=0&pageSize=50") }.sessions
    }
}
