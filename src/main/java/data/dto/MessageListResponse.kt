package data.dto

import kotlinx.serialization.Serializable

/**
 * Paging fields default to zero when absent, so zero can mean unsent.
 */
@Serializable
data class MessageListResponse(
    val messages: List<MessageDto> = emptyList(),
    val total: Long = 0,
    val page: Int = 0,
    val pageSize: Int = 0,
    val totalPages: Int = 0,
)
