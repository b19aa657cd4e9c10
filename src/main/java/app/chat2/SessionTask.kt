/*
 * Runs one of three session operations chosen by a mode number and writes each outcome into the
 * view model's shared state; it also converts a server message list into chat messages. Every
 * branch catches its failure and stores it as an error message instead of throwing. A deleted
 * session is removed locally only after the server call succeeds. Loading messages replaces the
 * whole list and clears the streaming flag whether it succeeds or fails.
 */
package app.chat2

import data.dto.ChatMessage
import data.dto.ChatRole
import data.dto.Citation
import data.dto.MessageListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

/**
 * Mode 0 deletes the session [id], mode 1 loads the collections of the workspace [id], and any other
 * value loads the messages of the session [id].
 */
class SessionTask(
    private val mode: Int,
    private val viewModel: SessionViewModel,
    private val id: String
) {
    suspend operator fun invoke() {
        when (mode) {
            // remove the session
            0 -> {
                val result = runCatching {
                    withContext(Dispatchers.IO) {
                        viewModel.container.api.sessionRequest(
                            path = "/sessions/$id",
                            method = "DELETE"
                        )
                    }
                }
                if (result.isSuccess) {
                    val remaining = viewModel.state.value.sessions.filterNot { s -> s.id == id }
                    // If the deleted session was the active one, activeSessionId becomes null and
                    // the shown messages are emptied; otherwise both keep their values.
                    viewModel.state.update {
                        it.copy(
                            sessions = remaining,
                            activeSessionId = it.activeSessionId.takeIf { active -> active != id },
                            messages = if (it.activeSessionId == id) emptyList() else it.messages
                        )
                    }
                }
                // This acts only on failure, because exceptionOrNull is null on success and the
                // error field is then left as it was.
                result.exceptionOrNull()?.let { e ->
                    viewModel.state.update { it.copy(error = SessionViewModel.errorMessage(e)) }
                }
            }

            // collections of the workspace
            1 -> {
                runCatching {
                    withContext(Dispatchers.IO) {
                        viewModel.container.api.listCollections(id)
                    }
                }.onSuccess { response ->
                    viewModel.state.update { it.copy(collections = response.collections) }
                }.onFailure { e ->
                    viewModel.state.update { it.copy(error = SessionViewModel.errorMessage(e)) }
                }
            }

            // messages
            else -> {
                val response = runCatching {
                    // Unlike the other two branches, this call is not wrapped in withContext, so
                    // it runs on the caller's dispatcher.
                    viewModel.container.api.getMessages(id)
                }.getOrElse { e ->
                    viewModel.state.update {
                        it.copy(
                            streaming = false,
                            error = SessionViewModel.errorMessage(e)
                        )
                    }
                    // Leaves invoke early, so the message list stays unchanged when loading fails.
                    return
                }
                val loaded = response.toChatMessages()
                viewModel.state.update { it.copy(messages = loaded, streaming = false) }
            }
        }
    }
}

/** The history as the chat shows it. */
fun MessageListResponse.toChatMessages(): List<ChatMessage> {
    return messages.map { message ->
        val metadata = message.metadata
        // Role matching ignores case, and any role other than user becomes ASSISTANT. Citations
        // are read from metadata.citations, or else from metadata.citation_metadata.citations.
        // Metadata that is not an object, or a missing array, gives an empty list. A blank
        // thinking_content gives null reasoning.
        ChatMessage(
            id = message.id,
            role = if (message.role.equals("user", ignoreCase = true)) ChatRole.USER else ChatRole.ASSISTANT,
            content = message.content,
            citations = (metadata as? JsonObject)
                ?.let { it["citations"] as? JsonArray ?: (it["citation_metadata"] as? JsonObject)?.get("citations") as? JsonArray }
                ?.mapNotNull { element ->
                    val obj = element as? JsonObject ?: return@mapNotNull null
                    // Entries that are not objects are skipped. A missing or non-integer
                    // citation_num becomes 0. The title falls back from document_title to source
                    // and then to "Source". A score whose text does not parse as a number becomes
                    // null.
                    Citation(
                        number = (obj["citation_num"] as? JsonPrimitive)?.intOrNull ?: 0,
                        title = SessionViewModel.optNonEmptyString(obj, "document_title")
                            ?: SessionViewModel.optNonEmptyString(obj, "source") ?: "Source",
                        documentId = SessionViewModel.optNonEmptyString(obj, "document_id"),
                        page = (obj["page"] as? JsonPrimitive)?.intOrNull,
                        snippet = SessionViewModel.optNonEmptyString(obj, "text"),
                        url = SessionViewModel.optNonEmptyString(obj, "url"),
                        score = (obj["score"] as? JsonPrimitive)?.content?.toDoubleOrNull()
                    )
                }.orEmpty(),
            reasoning = ((metadata as? JsonObject)?.get("thinking_content") as? JsonPrimitive)?.content?.takeIf { it.isNotBlank() },
            timestamp = message.createdAt
        )
    }
}
