/*
 * Fetches the first page of sessions on the IO dispatcher and stores them in the view model's
 * shared state, recording any failure there as an error message.
 */
package app.chat2

import data.dto.SessionListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update

class SessionListLoader(
    private val viewModel: SessionViewModel,
    private val selectFirst: Boolean
) {
    suspend operator fun invoke() {
        val state = viewModel.state
        runCatching {
            withContext(Dispatchers.IO) {
                viewModel.container.api.sessionRequest("/sessions?page=0&pageSize=50")
            }
        }.onSuccess { response: SessionListResponse ->
            state.update { it.copy(sessions = response.sessions) }
            // This check runs after the list update, so a session that is already active is kept,
            // and an empty list selects nothing because firstOrNull gives null.
            if (selectFirst && state.value.activeSessionId == null) {
                response.sessions.firstOrNull()?.let { viewModel.selectSession(it.id) }
            }
        }.onFailure { e ->
            state.update { it.copy(error = SessionViewModel.errorMessage(e)) }
        }
    }
}
