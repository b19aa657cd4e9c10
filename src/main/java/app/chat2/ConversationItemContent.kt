/*
 * Adds one lazy-list row per session and marks a row selected when its id equals
 * uiState.activeSessionId. Taps and deletes go to the callbacks with that row's session.
 */
package app.chat2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.sessions.SessionItem
import data.dto.SessionDto

fun LazyListScope.ConversationItemContent(
    sessions: List<SessionDto>,
    uiState: ChatUiState,
    onSelect: (SessionDto) -> Unit,
    onDelete: (SessionDto) -> Unit
) {
    items(sessions) { session ->
        SessionItem(
            session = session,
            selected = session.id == uiState.activeSessionId,
            onSelect = { onSelect(session) },
            onDelete = { onDelete(session) }
        )
    }
}
