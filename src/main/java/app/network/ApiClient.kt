/*
 * Wraps one OkHttpClient for all server calls. request builds a builder on the shared base URL,
 * execute or executeUnauthenticated sends it, and read turns the answer into a string or a
 * ChatException. Typed calls decode that string with the shared Json that skips unknown keys.
 * Authorized calls read the token from SessionRepository at send time, and a 401 triggers one
 * refresh whose new tokens are saved before the retry. The base URL lives in the companion and is
 * set in init, so request builds full URLs only after an ApiClient has been constructed.
 */
package app.network

import app.chat.ChatException
import app.chat.SessionRepository
import app.chat.string
import data.dto.AuthTokens
import data.dto.CollectionListResponse
import data.dto.DocumentListResponse
import data.dto.GoogleConfigDto
import data.dto.GoogleLoginResponse
import data.dto.MessageListResponse
import data.dto.SessionListResponse
import data.dto.WorkspaceListResponse
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * The server's HTTP API. Blocking: callers run it off the main thread. Authorized calls carry the
 * session's access token; non-success answers throw [ChatException] with the server's explanation.
 */
class ApiClient(private val sessions: SessionRepository, baseUrl: String, val updateManifestUrl: String) {
    // No read timeout: a streamed answer may pause while the server searches.
    val httpClient: OkHttpClient = OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build()
    val mediaType: MediaType = "application/json".toMediaType()
    val json: Json = Companion.json

    init {
        // Trailing slashes are removed so the paths, which all start with "/", join cleanly. A
        // base ending in "/api/" becomes "/api" before "/sessions" is appended.
        Companion.baseUrl = baseUrl.trimEnd('/')
    }

    fun authorize(builder: Request.Builder) {
        // With no stored sessionId no header is added, and the request goes out unauthenticated.
        sessions.sessionId?.let { builder.header("Authorization", "Bearer $it") }
    }

    /** Sends [builder] authorized; on 401 the session is refreshed once and the request retried. */
    fun execute(builder: Request.Builder): String {
        authorize(builder)
        var response = httpClient.newCall(builder.build()).execute()
        // Only one retry is made, so a second 401 goes to read and throws with the server's
        // detail.
        if (response.code == 401) {
            // The first response is closed before the retry, so its connection is released.
            response.close()
            // A missing refresh token or a refused refresh ends as "session expired".
            val tokens = refreshSession() ?: throw ChatException("session expired")
            // runBlocking bridges the suspending save into this blocking method. The tokens must
            // be stored before authorize reads sessionId again, or the retry would carry the old
            // token.
            runBlocking { saveSession(tokens) }
            // header() replaces the earlier Authorization value instead of adding a second one.
            authorize(builder)
            response = httpClient.newCall(builder.build()).execute()
        }
        return read(response)
    }

    fun executeUnauthenticated(builder: Request.Builder): String = read(httpClient.newCall(builder.build()).execute())

    /**
     * use closes the response on every path, including when the ChatException is thrown.
     */
    private fun read(response: Response): String = response.use {
        val text = it.body?.string().orEmpty()
        if (!it.isSuccessful) {
            // A body that is not JSON or has no detail falls back to the status code, e.g. "HTTP
            // 502".
            val detail = runCatching { json.parseToJsonElement(text).jsonObject.string("detail") }.getOrNull()
            throw ChatException(detail ?: "HTTP ${it.code}")
        }
        text
    }

    /** New tokens for the stored refresh token, or null when there is none or the server refuses it. */
    fun refreshSession(): AuthTokens? {
        val refreshToken = sessions.refreshToken ?: return null
        val body = buildJsonObject { put("refresh_token", refreshToken) }.toString()
        return runCatching {
            // Sent unauthenticated, so a 401 here cannot start another refresh. Any failure,
            // including a decode error, becomes null.
            json.decodeFromString<AuthTokens>(executeUnauthenticated(request("/auth/refresh").post(body.toRequestBody(mediaType))))
        }.getOrNull()
    }

    suspend fun saveSession(tokens: AuthTokens) = sessions.updateSession(tokens, null)

    /** A call on the sessions resource; a GET answers a page of sessions. */
    fun sessionRequest(path: String, method: String = "GET"): SessionListResponse =
        json.decodeFromString(execute(request(path).method(method, null)))

    fun getMessages(sessionId: String): MessageListResponse =
        json.decodeFromString(execute(request("/sessions/$sessionId/messages")))

    fun listWorkspaces(): WorkspaceListResponse = json.decodeFromString(execute(request("/workspaces")))

    fun listCollections(workspaceId: String): CollectionListResponse =
        json.decodeFromString(execute(request("/workspaces/$workspaceId/collections")))

    fun listDocuments(collectionId: String): DocumentListResponse =
        json.decodeFromString(execute(request("/collections/$collectionId/documents")))

    /** Password sign-in with a username or an email, sent exactly as typed. */
    fun login(username: String, password: String): GoogleLoginResponse {
        val body = buildJsonObject {
            put("username", username)
            put("password", password)
        }.toString()
        // The login answer has the same shape as the Google login answer, so AuthRepository saves
        // both the same way.
        return json.decodeFromString(executeUnauthenticated(request("/auth/login").post(body.toRequestBody(mediaType))))
    }

    fun googleConfig(): GoogleConfigDto = json.decodeFromString(executeUnauthenticated(request("/auth/google/config")))

    companion object {
        /** Unknown keys are skipped: the server may send more than the app reads. */
        val json = Json { ignoreUnknownKeys = true }

        // Volatile because init writes it while request may read it on any thread.
        @Volatile
        var baseUrl: String = ""
            // Only ApiClient itself can assign it.
            private set

        /** A request to [path] on the server. */
        fun request(path: String): Request.Builder = Request.Builder().url(baseUrl + path)
    }
}
