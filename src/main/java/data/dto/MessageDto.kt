package data.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Only id is required; a missing role decodes as "assistant", missing content as empty.
 */
@Serializable
data class MessageDto(
    val id: String,
    val sessionId: String? = null,
    val role: String = "assistant",
    val sender: String? = null,
    val content: String = "",
    val createdAt: String? = null,
    // Free-form metadata object sent by the server.
    val metadata: JsonElement? = null,
)
