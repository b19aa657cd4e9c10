/*
 * Holds one immutable snapshot of the chat screen: sessions, messages, loading and error status,
 * and the workspace and collection choices. Updates replace it with a copy, and an empty
 * selectedCollectionIds means no explicit choice.
 */
package app.chat2

import data.dto.ChatMessage
import data.dto.CollectionDto
import data.dto.SessionDto
import data.dto.WorkspaceDto

data class ChatUiState(
    val sessions: List<SessionDto>,
    val activeSessionId: String?,
    val messages: List<ChatMessage>,
    val loadingHistory: Boolean,
    val streaming: Boolean,
    val status: String?,
    val error: String?,
    val workspaces: List<WorkspaceDto>,
    val activeWorkspaceId: String?,
    val collections: List<CollectionDto>,
    val selectedCollectionIds: Set<String>,
    val webSearch: Boolean,
    val username: String?,
)
