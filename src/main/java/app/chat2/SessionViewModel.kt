/*
 * Keeps one ChatUiState in a MutableStateFlow, and every action changes it through copy-based
 * updates that the UI reads via stateFlow. At most one tracked job runs at a time, either a
 * history load or a streamed reply. cancelActiveJob cancels it, and selectSession, resetState and
 * signOut call cancelActiveJob first. send creates a session on demand, builds the assistant
 * message from stream events, and then launches a session-list reload. Workspace and web-search
 * choices are written to container.sessions and read back at startup.
 */
package app.chat2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ChatException
import app.chat.ChatOptions
import app.chat.ChatStream
import app.chat.CitationReceived
import app.chat.Completed
import app.chat.Delta
import app.chat.Failed
import app.chat.ToolFinished
import app.chat.ToolStarted
import app.core.ComposeScope
import data.dto.ChatMessage
import data.dto.ChatRole
import data.dto.Citation
import data.dto.SessionDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.io.IOException
import java.security.SecureRandom
import java.util.UUID

/** Holds the session list, the active session with its messages, and the chat options. */
class SessionViewModel(internal val container: ComposeScope) : ViewModel() {

    /**
     * Every field starts empty, null or false, and the launches in init fill them in.
     */
    internal val state = MutableStateFlow(ChatUiState(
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
    val stateFlow: StateFlow<ChatUiState> = state.asStateFlow()
    /**
     * Holds either the running history load from selectSession or the running reply from send.
     * Work launched elsewhere is not held here, so cancelActiveJob does not reach it.
     */
    internal var activeJob: Job? = null

    /**
     * These launches are independent coroutines in viewModelScope, so no launch waits for another,
     * and none of them is tracked in activeJob.
     */
    init {
        viewModelScope.launch { container.chatService.start() }
        // With pinNewest set, the first remote session becomes active only if nothing was active
        // yet.
        viewModelScope.launch { refreshSessions(pinNewest = true) }
        viewModelScope.launch {
            val random = SecureRandom()
            // Builds a 32-character string of decimal digits with SecureRandom. Any failure to
            // register is swallowed.
            runCatching { container.chatService.registerClient((0..31).map { random.nextInt(10) }.joinToString("")) }
        }
        viewModelScope.launch { ChatStateUpdater(this@SessionViewModel).run() }
        viewModelScope.launch { loadWorkspaces() }
        // If nothing is stored yet, the null value becomes false.
        viewModelScope.launch { state.update { it.copy(webSearch = container.sessions.webSearchFlow.first() ?: false) } }
    }

    /**
     * Cancels the active job (a streaming reply or a history load); if a reply was streaming, marks
     * its messages as finished and asks the server to stop the active session.
     */
    fun cancelActiveJob() {
        // The id is read before anything is cleared, because the stop request needs the session
        // that was streaming.
        val sessionId = state.value.activeSessionId
        activeJob?.cancel()
        activeJob = null
        // A cancelled history load ends here, so message flags and the server are left alone.
        if (!state.value.streaming) return
        state.update { stateUpdate: ChatUiState ->
            stateUpdate.copy(
                messages = stateUpdate.messages.map { message: ChatMessage ->
                    if (message.isStreaming) message.copy(isStreaming = false) else message
                },
                streaming = false,
                status = null,
            )
        }
        if (sessionId != null) {
            // Any failure here is swallowed. The local state is already reset.
            // The stop goes out on the IO dispatcher: the network is not reachable from the main thread.
            viewModelScope.launch(Dispatchers.IO) {
                // This blocking call runs to completion, the response is closed, and its result is
                // ignored.
                runCatching { container.chatService.stopSession(sessionId).execute().close() }
            }
        }
    }

    fun selectSession(sessionId: String) {
        // The call is skipped only when this session is already shown with messages. The same id
        // with an empty list, such as after a failed load, loads again.
        if (state.value.activeSessionId == sessionId && state.value.messages.isNotEmpty()) return
        cancelActiveJob()
        // Old messages are cleared first so the previous session's history never shows under the
        // new id while loading. The load is the active job, so selecting another session cancels it.
        state.update { stateUpdate: ChatUiState ->
            stateUpdate.copy(
                activeSessionId = sessionId,
                messages = emptyList(),
                loadingHistory = true,
                error = null,
            )
        }
        activeJob = viewModelScope.launch {
            container.chatService.loadMessages(sessionId).fold(
                onSuccess = { loadedMessages: List<ChatMessage> ->
                    state.update { stateUpdate: ChatUiState ->
                        stateUpdate.copy(messages = loadedMessages, loadingHistory = false)
                    }
                },
                onFailure = { throwable: Throwable ->
                    state.update { stateUpdate: ChatUiState ->
                        stateUpdate.copy(loadingHistory = false, error = throwable.errorMessage())
                    }
                },
            )
        }
    }

    /**
     * Only the conversation view is cleared. The session list, workspace, collections and
     * web-search flag stay as they are.
     */
    fun resetState() {
        cancelActiveJob()
        state.update { stateUpdate: ChatUiState ->
            stateUpdate.copy(
                activeSessionId = null,
                messages = emptyList(),
                loadingHistory = false,
                status = null,
                error = null,
            )
        }
    }

    /** Adds the collection to the selection, or removes it if it was already selected. */
    fun toggleCollection(collectionId: String) {
        state.update { stateUpdate: ChatUiState ->
            val selected = stateUpdate.selectedCollectionIds.toMutableSet()
            // add returns false when the id was already in the set, so this branch removes it. The
            // copy keeps the old state's set unchanged.
            if (!selected.add(collectionId)) {
                selected.remove(collectionId)
            }
            stateUpdate.copy(selectedCollectionIds = selected)
        }
    }

    /** Creates a session titled with at most 48 characters of [title] and makes it active. */
    private suspend fun createSession(title: String): String? {
        val truncated = title.take(48)
        // The ellipsis is added only on a real cut. For a 60-character text the title is 48
        // characters plus the ellipsis, while a 30-character text stays as it is.
        val shortTitle = if (title.length > 48) truncated + "\u2026" else truncated
        val result = runCatching { container.sessionService.createSession(shortTitle) }
        // The new session goes to the front of the list and becomes active before any message is
        // added to it.
        result.onSuccess { created: SessionDto ->
            state.update { stateUpdate: ChatUiState ->
                stateUpdate.copy(
                    sessions = listOf(created) + stateUpdate.sessions,
                    activeSessionId = created.id,
                )
            }
        }
        val throwable = result.exceptionOrNull()
        if (throwable != null) {
            // streaming is reset here because send stops when this function returns null.
            state.update { stateUpdate: ChatUiState ->
                stateUpdate.copy(streaming = false, error = throwable.errorMessage())
            }
        }
        return result.getOrNull()?.id
    }

    private fun updateMessage(messageId: String, transform: (ChatMessage) -> ChatMessage) {
        state.update { stateUpdate: ChatUiState ->
            stateUpdate.copy(messages = stateUpdate.messages.map { message: ChatMessage ->
                if (message.id == messageId) transform(message) else message
            })
        }
    }

    private suspend fun refreshSessions(pinNewest: Boolean) {
        container.chatService.listSessions().fold(
            onSuccess = { remote: List<SessionDto> ->
                state.update { stateUpdate: ChatUiState ->
                    val kept = stateUpdate.sessions.filter {
                            // Local sessions missing from the server list are kept after the
                            // remote ones. For local [A, B] and remote [B, C], the result is [B,
                            // C, A].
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
                state.update { stateUpdate: ChatUiState ->
                    stateUpdate.copy(error = throwable.errorMessage())
                }
            },
        )
    }

    /** Sends [text]: creates the conversation when there is none, then streams the answer into it. */
    fun send(text: String) {
        activeJob = viewModelScope.launch {
            // If there is no active session and creation fails, the launch ends without adding
            // messages. createSession has already set the error.
            val sessionId = state.value.activeSessionId ?: createSession(text) ?: return@launch
            val userMessage = ChatMessage(UUID.randomUUID().toString(), ChatRole.USER, text)
            val assistantId = UUID.randomUUID().toString()
            // The user message and an empty streaming assistant placeholder are added together, so
            // the reply always appears right after the question.
            state.update {
                it.copy(
                    messages = it.messages + userMessage + ChatMessage(assistantId, ChatRole.ASSISTANT, "", isStreaming = true),
                    streaming = true,
                    status = null,
                    error = null,
                )
            }
            // The options come from a snapshot taken after the placeholder is added, so later
            // option changes do not affect this request.
            val current = state.value
            val options = ChatOptions(sessionId, current.activeWorkspaceId, current.selectedCollectionIds.toList(), current.webSearch)
            val content = StringBuilder()
            val citations = ArrayList<Citation>()
            try {
                ChatStream(container.api)(text, options).flowOn(Dispatchers.IO).collect { event ->
                    when (event) {
                        is Delta -> {
                            // Each delta is appended, and the message gets the whole text so far.
                            // The deltas "Hel" and "lo" give "Hel", then "Hello".
                            content.append(event.text)
                            updateMessage(assistantId) { it.copy(content = content.toString()) }
                        }
                        is CitationReceived -> {
                            citations.add(event.citation)
                            // toList hands the state a snapshot, so later appends to the local
                            // list do not change an already published message.
                            updateMessage(assistantId) { it.copy(citations = citations.toList()) }
                        }
                        is ToolStarted -> state.update { it.copy(status = event.tool) }
                        is ToolFinished -> state.update { it.copy(status = null) }
                        is Failed -> {
                            state.update { it.copy(error = event.message) }
                            // The stream is not aborted here. Collection goes on until the flow
                            // ends, with the reply marked incomplete.
                            updateMessage(assistantId) { it.copy(isIncomplete = true) }
                        }
                        Completed -> Unit
                    }
                }
            } catch (e: CancellationException) {
                // Stopped: cancelActiveJob has already put the state right.
                throw e
            } catch (e: Throwable) {
                // Unlike cancellation, other errors fall through, so the finishing steps below
                // still run.
                state.update { it.copy(error = e.errorMessage()) }
            }
            // This is reached on normal completion or a caught error, and it clears the
            // placeholder's streaming flag and the tool status.
            updateMessage(assistantId) { it.copy(isStreaming = false) }
            state.update { it.copy(streaming = false, status = null) }
            // This runs in its own coroutine, so the finishing reply job does not wait for it and
            // cancelActiveJob cannot stop it.
            viewModelScope.launch { SessionListLoader(this@SessionViewModel, false)() }
        }
    }

    /** Stops any answer, signs out, then [onDone] (on the main thread). */
    fun signOut(onDone: () -> Unit) {
        cancelActiveJob()
        // viewModelScope runs on the main dispatcher, so onDone runs on the main thread. If
        // signOut throws, onDone is not called.
        viewModelScope.launch {
            container.authRepository.signOut()
            onDone()
        }
    }

    /** Clears the error after the banner has shown it for a while. */
    suspend fun clearError() {
        // The caller's coroutine owns this wait, and cancelling it before 4,000 ms leaves the
        // error in place. Afterwards it clears whatever error is set at that moment.
        delay(4_000)
        state.update { it.copy(error = null) }
    }

    fun deleteSession(sessionId: String) {
        viewModelScope.launch { SessionTask(0, this@SessionViewModel, sessionId)() }
    }

    /** The chat's options are remembered: web search across restarts. */
    fun toggleWebSearch() {
        // The state flips at once, and the value is written in the background.
        val enabled = !state.value.webSearch
        state.update { it.copy(webSearch = enabled) }
        viewModelScope.launch { container.sessions.saveWebSearch(enabled) }
    }

    /** Makes [workspaceId] the chat's workspace (remembered), loads its collections and clears the selection. */
    fun selectWorkspace(workspaceId: String) {
        // Collections and the selection from the previous workspace are dropped before the new
        // ones arrive, so stale ids are never sent with a request.
        state.update { it.copy(activeWorkspaceId = workspaceId, collections = emptyList(), selectedCollectionIds = emptySet()) }
        viewModelScope.launch { container.sessions.saveWorkspaceId(workspaceId) }
        viewModelScope.launch { SessionTask(1, this@SessionViewModel, workspaceId)() }
    }

    fun clearCollections() {
        state.update { it.copy(selectedCollectionIds = emptySet()) }
    }

    /** Loads the workspaces and selects the remembered one, else the first. */
    private suspend fun loadWorkspaces() {
        // The network call runs on the IO dispatcher. Any failure, including one in the stored-id
        // lookup, becomes the error message.
        runCatching { withContext(Dispatchers.IO) { container.api.listWorkspaces() } }
            .onSuccess { response ->
                state.update { it.copy(workspaces = response.workspaces) }
                // The remembered id wins when it is still in the list, otherwise the first
                // workspace is used. An empty list selects nothing.
                val stored = container.sessions.workspaceIdFlow.first()
                (response.workspaces.firstOrNull { it.id == stored } ?: response.workspaces.firstOrNull())
                    ?.let { selectWorkspace(it.id) }
            }
            .onFailure { e -> state.update { it.copy(error = e.errorMessage()) } }
    }

    companion object {
        /**
         * Makes the private Throwable extension available to code outside this file.
         */
        fun errorMessage(throwable: Throwable): String = throwable.errorMessage()

        fun optNonEmptyString(obj: JsonObject, key: String): String? = obj.stringOrNull(key)
    }
}

/** Returns the primitive value under [key] unless it is missing, blank or the text "null". */
private fun JsonObject.stringOrNull(key: String): String? {
    // A missing key or a non-primitive value such as an object or array gives null content.
    // JsonNull has the content "null", so the check below also rejects it.
    val content = (this[key] as? JsonPrimitive)?.content
    if (content != null && !content.isBlank() && content != "null") {
        return content
    }
    return null
}

/**
 * A ChatException supplies its own userMessage, and any IOException maps to a fixed text. Other
 * throwables use their message, or the generic text when the message is null.
 */
private fun Throwable.errorMessage(): String = when (this) {
    is ChatException -> userMessage
    is IOException -> "Connection lost"
    else -> message ?: "Something went wrong"
}
