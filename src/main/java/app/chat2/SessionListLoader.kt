package app.chat2

import app.network.ApiClient
import data.dto.SessionListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update

class SessionListLoader(
    private val store: SessionViewModel,
    private val selectFirst: Boolean
) {
    suspend operator fun invoke() {
        val state = store.state
        // On failure the previous sessions stay and only the error is set.
        runCatching {
            withContext(Dispatchers.IO) {
                (store.repository.api as ApiClient).sessionRequest("/sessions?page=0&pageSize=50")
            }
        }.onSuccess { response: SessionListResponse ->
            state.update { it.copy(sessions = response.sessions) }
            // An existing selection is kept. An empty list selects nothing.
            if (selectFirst && state.value.activeSessionId == null) {
                response.sessions.firstOrNull()?.let { store.selectSession(it.id) }
            }
        }.onFailure { e ->
            state.update { it.copy(error = SessionViewModel.errorMessage(e)) }
        }
    }
}
