/*
 * Models one message: id is required, role falls back to "assistant", and content falls back to an
 * empty string when null or absent.
 */
package data.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable(with = MessageDtoSerializer::class)
data class MessageDto(
    val id: String,
    val sessionId: String? = null,
    val role: String = "assistant",
    val sender: String? = null,
    val content: String = "",
    val createdAt: String? = null,
    // Free-form metadata object sent by the server.
    val metadata: JsonElement? = null,
) {
    /**
     * Repeats the primary defaults for a null role and content, and keeps metadata as a raw
     * JsonElement without inspecting it.
     */
    constructor(
        seen: Int, id: String?, sessionId: String?, role: String?, sender: String?, content: String?,
        createdAt: String?, metadata: JsonElement?,
    ) : this(
        required(seen, 1, MessageDtoSerializer.INSTANCE.descriptor, id), sessionId, role ?: "assistant", sender,
        content ?: "", createdAt, metadata,
    )
}
