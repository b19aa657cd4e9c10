package data.dto

import kotlinx.serialization.Serializable

/**
 * Absent fields decode as no documents, hasMore false and total zero.
 */
@Serializable
data class DocumentListResponse(
    val documents: List<DocumentDto> = emptyList(),
    val hasMore: Boolean = false,
    val total: Long = 0,
)
