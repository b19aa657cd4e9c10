package app.chat2

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import app.chat.SessionRepository

internal class ChatStateUpdater(private val owner: SessionViewModel) {
    suspend fun run() {
        val state = owner.state
        // Takes only the first value the flow emits, then returns.
        state.update { it.copy(username = (owner.repository.app as SessionRepository).usernameFlow.first()) }
    }
}
