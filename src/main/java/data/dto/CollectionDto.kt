package data.dto

import kotlinx.serialization.Serializable

/**
 * Only id and name are required; every other absent field decodes as null.
 */
@Serializable
data class CollectionDto(
    val id: String,
    val name: String,
    val slug: String? = null,
    val description: String? = null,
    val workspaceId: String? = null,
    val parentCollectionId: String? = null,
    val documentCount: Int? = null,
    val depth: Int? = null,
)
