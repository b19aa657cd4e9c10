package app.chat2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ChatException
import app.coroutines.ChatStreamSupport
import app.core.ComposeScope
import data.dto.ChatMessage
import data.dto.SessionDto
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.io.IOException
import java.security.SecureRandom

/** Holds the session list, the active session with its messages, and the chat options. */
internal class SessionViewModel(private val repository: ComposeScope) : ViewModel() {

    private val state = MutableStateFlow(CombinedState(
        sessions = emptyList(),
        activeSessionId = null,
        messages = emptyList(),
        loadingHistory = false,
        streaming = false,
        status = null,
        error = null,
        workspaces = emptyList(),
        activeWorkspaceId = null,
        collections = emptyList(),
        selectedCollectionIds = emptySet(),
        webSearch = false,
        username = null,
    ))

    /** Read-only view of the state. */
    val stateFlow: StateFlow<CombinedState> = state.asStateFlow()
    private var activeJob: Job? = null

    init {
        // These launch separate coroutines, so starting the service, listing sessions and
        // registering run independently.
        viewModelScope.launch { repository.chatService.start() }
        viewModelScope.launch { refreshSessions(pinNewest = true) }
        viewModelScope.launch {
            val random = SecureRandom()
            // The client id is 32 random decimal digits from SecureRandom. A failed registration
            // is ignored and does not set an error.
            runCatching { repository.chatService.registerClient((0..31).map { random.nextInt(10) }.joinToString("")) }
        }
    }

    /**
     * Cancels the in-flight streaming job; if a reply was streaming, marks its messages as finished
     * and asks the server to stop the active session.
     */
    fun cancelActiveJob() {
        // Read before cancelling so the server stop goes to the session that was streaming. The
        // job is always cleared, even when nothing was streaming.
        val sessionId = state.value.activeSessionId
        activeJob?.cancel()
        activeJob = null
        if (!state.value.streaming) return
        state.update { stateUpdate: CombinedState ->
            stateUpdate.copy(
                messages = stateUpdate.messages.map { message: ChatMessage ->
                    if (message.isStreaming) message.copy(isStreaming = false) else message
                },
                streaming = false,
                status = null,
            )
        }
        if (sessionId != null) {
            // Any failure here, including a service that is not a ChatStreamSupport, is swallowed.
            // The local state is already reset.
            runCatching { (repository.chatService as ChatStreamSupport).stopSession(sessionId).execute() }
        }
    }

    fun selectSession(sessionId: String) {
        // Reselecting the active session is a no-op only once its messages are loaded. An empty
        // list triggers a reload.
        if (state.value.activeSessionId == sessionId && state.value.messages.isNotEmpty()) return
        cancelActiveJob()
        // Old messages are cleared first so the previous session's history never shows under the
        // new id while loading.
        state.update { stateUpdate: CombinedState ->
            stateUpdate.copy(
                activeSessionId = sessionId,
                messages = emptyList(),
                loadingHistory = true,
                error = null,
            )
        }
        viewModelScope.launch {
            repository.chatService.loadMessages(sessionId).fold(
                onSuccess = { loadedMessages: List<ChatMessage> ->
                    state.update { stateUpdate: CombinedState ->
                        stateUpdate.copy(messages = loadedMessages, loadingHistory = false)
                    }
                },
                onFailure = { throwable: Throwable ->
                    state.update { stateUpdate: CombinedState ->
                        stateUpdate.copy(loadingHistory = false, error = throwable.errorMessage())
                    }
                },
            )
        }
    }

    fun resetState() {
        cancelActiveJob()
        state.update { stateUpdate: CombinedState ->
            stateUpdate.copy(
                activeSessionId = null,
                messages = emptyList(),
                status = null,
                error = null,
            )
        }
    }

    /** Adds the collection to the selection, or removes it if it was already selected. */
    fun toggleCollection(collectionId: String) {
        state.update { stateUpdate: CombinedState ->
            val selected = stateUpdate.selectedCollectionIds.toMutableSet()
            // add returns false when the id is already present, which makes this a toggle.
            if (!selected.add(collectionId)) {
                selected.remove(collectionId)
            }
            stateUpdate.copy(selectedCollectionIds = selected)
        }
    }

    /** Creates a session titled with at most 48 characters of [title] and makes it active. */
    private suspend fun createSession(title: String): String? {
        val truncated = title.take(48)
        // A 60-character title becomes its first 48 characters plus "…", 49 in all. Exactly 48
        // stays unchanged.
        val shortTitle = if (title.length > 48) truncated + "\u2026" else truncated
        val result = runCatching { repository.sessionService.createSession(shortTitle) }
        result.onSuccess { created: SessionDto ->
            state.update { stateUpdate: CombinedState ->
                stateUpdate.copy(
                    sessions = listOf(created) + stateUpdate.sessions,
                    activeSessionId = created.id,
                )
            }
        }
        val throwable = result.exceptionOrNull()
        // On failure streaming is turned off and null is returned.
        if (throwable != null) {
            state.update { stateUpdate: CombinedState ->
                stateUpdate.copy(streaming = false, error = throwable.errorMessage())
            }
        }
        return result.getOrNull()?.id
    }

    private fun updateMessage(messageId: String, transform: (ChatMessage) -> ChatMessage) {
        state.update { stateUpdate: CombinedState ->
            stateUpdate.copy(messages = stateUpdate.messages.map { message: ChatMessage ->
                if (message.id == messageId) transform(message) else message
            })
        }
    }

    private suspend fun refreshSessions(pinNewest: Boolean) {
        repository.chatService.listSessions().fold(
            onSuccess = { remote: List<SessionDto> ->
                state.update { stateUpdate: CombinedState ->
                    val kept = stateUpdate.sessions.filter {
                            // Local sessions missing from the server reply, such as one just
                            // created, are kept after the remote ones.
                            session: SessionDto -> session.id !in remote.map { it.id } }
                    stateUpdate.copy(
                        sessions = remote + kept,
                        activeSessionId = if (pinNewest &&
                            stateUpdate.activeSessionId == null) remote.firstOrNull()?.id
                        else stateUpdate.activeSessionId,
                    )
                }
            },
            onFailure = { throwable: Throwable ->
                state.update { stateUpdate: CombinedState ->
                    stateUpdate.copy(error = throwable.errorMessage())
                }
            },
        )
    }

    companion object
}

/** Returns the primitive value under [key] unless it is missing, blank or the text "null". */
private fun JsonObject.stringOrNull(key: String): String? {
    // Objects and arrays give null. A JSON null has content "null" and is rejected below.
    val content = (this[key] as? JsonPrimitive)?.content
    if (content != null && !content.isBlank() && content != "null") {
        return content
    }
    return null
}

/**
 * Maps failures to the text shown in state.error.
 */
private fun Throwable.errorMessage(): String = when (this) {
    is ChatException -> userMessage
    is IOException -> "Connection lost"
    else -> message ?: "Something went wrong"
}
