package data.dto

import kotlinx.serialization.Serializable

/**
 * A missing collections key decodes as an empty list, not an error.
 */
@Serializable
data class CollectionListResponse(
    val collections: List<CollectionDto> = emptyList(),
)
