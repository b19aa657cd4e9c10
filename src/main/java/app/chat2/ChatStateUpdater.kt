/*
 * Waits for the sessions username flow to emit, then copies that first value into the owner's
 * state.
 */
package app.chat2

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

internal class ChatStateUpdater(private val owner: SessionViewModel) {
    suspend fun run() {
        owner.state.update { it.copy(username = owner.container.sessions.usernameFlow.first()) }
    }
}
