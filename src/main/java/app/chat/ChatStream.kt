/*
 * Sends a prompt to the chat completions endpoint as one streaming request and turns the
 * server-sent event body into a Flow of StreamEvent values. invoke builds the JSON body and
 * executes the call, retrying once after a 401 triggers a session refresh. It then joins each
 * event's data lines and passes the payload to dispatch, which uses translate to map it to a
 * Delta, tool, citation or Failed event. All network reads are blocking and run on the collector's
 * thread.
 */
package app.chat

import app.network.ApiClient
import data.dto.Citation
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import okhttp3.Call
import okhttp3.RequestBody.Companion.toRequestBody

/** Streams an assistant reply as typed [StreamEvent]s. */
class ChatStream(private val client: ApiClient) {

    private val mediaType = client.mediaType
    private val httpClient = client.httpClient

    operator fun invoke(prompt: String, options: ChatOptions): Flow<StreamEvent> = flow {
        // Options object: workspace_id is left out when null, collection_ids when the list is
        // empty, and web_search_enabled unless it is true.
        val scrapalot = buildJsonObject {
            put("session_id", options.sessionId)
            options.workspaceId?.let { put("workspace_id", it) }
            if (options.collectionIds.isNotEmpty()) {
                put("collection_ids", JsonArray(options.collectionIds.map { JsonPrimitive(it) }))
            }
            put("mode", "agentic")
            if (options.webSearch) put("web_search_enabled", true)
        }
        val body = buildJsonObject {
            put("model", "scrapalot:default")
            put("messages", JsonArray(listOf(buildJsonObject {
                put("role", "user")
                put("content", prompt)
            })))
            put("stream", true)
            put("scrapalot", scrapalot)
        }.toString()

        // Errors thrown by execute become a Failed event and end the flow without Completed.
        var call = newCall(body)
        var response = runCatching { call.execute() }.getOrElse {
            emit(Failed(it.message ?: "network error"))
            return@flow
        }
        // On 401, refresh the session once and retry the request.
        if (response.code == 401) {
            // The 401 response is closed before the retry so its connection is released.
            response.close()
            val session = client.refreshSession() ?: run {
                emit(Failed("session expired"))
                return@flow
            }
            // runBlocking holds the current thread until the refreshed session is saved, before
            // the retry is built.
            runBlocking { client.saveSession(session) }
            // A new Call is needed because an OkHttp Call can be executed only once.
            call = newCall(body)
            // A second 401 is not retried; it falls through to the isSuccessful check below and
            // becomes Failed.
            response = runCatching { call.execute() }.getOrElse {
                emit(Failed(it.message ?: "network error"))
                return@flow
            }
        }
        try {
            response.use {
                if (!response.isSuccessful) {
                    val message = response.message
                    // With a blank reason phrase the message falls back to the code, for example
                    // "HTTP 502".
                    emit(Failed(if (message.isBlank()) "HTTP ${response.code}" else message))
                    return@flow
                }
                val source = response.body?.source()
                if (source == null) {
                    emit(Failed("empty response"))
                    return@flow
                }
                // Collects the "data:" lines of one server-sent event until a blank line ends it.
                val buffer = StringBuilder()
                // Cancellation is checked between lines, and readUtf8Line returns null at the end
                // of the body.
                while (currentCoroutineContext().isActive) {
                    val line = source.readUtf8Line() ?: break
                    if (line.isNotEmpty()) {
                        // Non-data lines such as event: or id: are ignored, and several data lines
                        // join with newlines, so "data: a" and "data: b" give "a\nb".
                        if (line.startsWith("data:")) {
                            if (buffer.isNotEmpty()) buffer.append('\n')
                            buffer.append(line.removePrefix("data:").trim())
                        }
                        continue
                    }
                    // Repeated blank lines with nothing buffered emit nothing.
                    if (buffer.isEmpty()) continue
                    val data = buffer.toString()
                    buffer.setLength(0)
                    if (data == "[DONE]") break
                    if (dispatch(this, data)) break
                }
                // Completed follows every break, including a Failed from dispatch. Data still
                // buffered when the body ends without a blank line is dropped.
                emit(Completed)
            }
        } finally {
            // Cancels the call whether the flow ends normally, fails or is cancelled by its
            // collector.
            call.cancel()
        }
    }

    /**
     * Each call carries authorization from client.authorize, the JSON body and an Accept header
     * for text/event-stream.
     */
    private fun newCall(body: String): Call {
        val builder = ApiClient.request("/chat/completions")
        client.authorize(builder)
        builder.post(body.toRequestBody(mediaType))
        builder.header("Accept", "text/event-stream")
        return httpClient.newCall(builder.build())
    }

    /** Emits the event carried by one payload; returns true when the stream should stop. */
    private suspend fun dispatch(collector: FlowCollector<StreamEvent>, data: String): Boolean {
        // A payload that translates to null is skipped and reading continues.
        val event = translate(data) ?: return false
        collector.emit(event)
        return event is Failed
    }

    private fun translate(data: String): StreamEvent? {
        // Payloads that are not a JSON object, for example malformed text, translate to null.
        val obj = runCatching { client.json.parseToJsonElement(data).jsonObject }.getOrNull() ?: return null
        obj["scrapalot_event"]?.jsonObject?.let { event ->
            val type = event.string("type") ?: return@let
            val payload = event["data"]?.jsonObject
            return when (type) {
                "tool_use" -> ToolStarted(payload?.string("tool") ?: "tool")
                "tool_result" -> ToolFinished(payload?.string("tool") ?: "tool")
                "citation" -> payload?.parse<Citation>()?.let { CitationReceived(it) }
                "error" -> Failed(payload?.string("message") ?: event.string("message") ?: "request failed")
                "thinking", "token_usage", "cost" -> null
                else -> null
            }
        }
        // A top-level error object wins; otherwise the first choice's delta content becomes a
        // Delta, so {"choices":[{"delta":{"content":"Hi"}}]} gives Delta("Hi").
        return obj["error"]?.jsonObject?.let { Failed(it.string("message") ?: "request failed") }
            ?: (obj["choices"] as? JsonArray)?.firstOrNull()?.jsonObject
                ?.get("delta")?.jsonObject?.string("content")?.let { Delta(it) }
    }
}
