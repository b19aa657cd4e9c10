/*
 * Holds a page of messages. total, page, pageSize and totalPages default to 0, and a null messages
 * list becomes empty. The counts are stored as given, without checking them against each other.
 */
package data.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = MessageListResponseSerializer::class)
data class MessageListResponse(
    val messages: List<MessageDto> = emptyList(),
    val total: Long = 0,
    val page: Int = 0,
    val pageSize: Int = 0,
    val totalPages: Int = 0,
) {
    constructor(seen: Int, messages: List<MessageDto>?, total: Long, page: Int, pageSize: Int, totalPages: Int) :
        this(messages ?: emptyList(), total, page, pageSize, totalPages)

    companion object {
        // Holds a lazy list serializer for messages, built on MessageDtoSerializer.INSTANCE.
        // @JvmField in the companion makes it a static field of MessageListResponse.
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(lazy { ListSerializer(MessageDtoSerializer.INSTANCE) })
    }
}
