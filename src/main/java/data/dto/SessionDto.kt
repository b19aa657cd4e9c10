/*
 * Models one conversation from the server, decoded through SessionDtoSerializer as the annotation
 * names. Every field except id defaults to null or false, so a payload that carries only an id is
 * enough to build one.
 */
package data.dto

import kotlinx.serialization.Serializable

/**
 * A conversation. Only id is required; isPinned and isOwn are false when absent.
 */
@Serializable(with = SessionDtoSerializer::class)
data class SessionDto(
    val id: String,
    val userId: String? = null,
    val collectionId: String? = null,
    val projectId: String? = null,
    val conversationName: String? = null,
    val conversationSummary: String? = null,
    val lastModelUsed: String? = null,
    val isPinned: Boolean = false,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val messageCount: Long? = null,
    val isOwn: Boolean = false,
    val ownerName: String? = null,
) {
    /**
     * Takes the decoded values as nullable. Only id goes through required, with 1 and the
     * serializer's descriptor. seen is used for nothing else, and the other values pass through
     * unchanged.
     */
    constructor(
        seen: Int, id: String?, userId: String?, collectionId: String?, projectId: String?, conversationName: String?,
        conversationSummary: String?, lastModelUsed: String?, isPinned: Boolean, createdAt: String?, updatedAt: String?,
        messageCount: Long?, isOwn: Boolean, ownerName: String?,
    ) : this(
        required(seen, 1, SessionDtoSerializer.INSTANCE.descriptor, id), userId, collectionId, projectId,
        conversationName, conversationSummary, lastModelUsed, isPinned, createdAt, updatedAt, messageCount, isOwn,
        ownerName,
    )
}
