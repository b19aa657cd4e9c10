package data.dto

/** One message as the chat shows it. */
data class ChatMessage(
    val id: String,
    val role: ChatRole,
    val content: String,
    val citations: List<Citation> = emptyList(),
    val reasoning: String? = null,
    val timestamp: String? = null,
    val isStreaming: Boolean = false,
    val isIncomplete: Boolean = false,
)
