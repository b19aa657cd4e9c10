/*
 * Models a collection for CollectionDtoSerializer. Only id and name are non-null, and every other
 * field defaults to null when absent.
 */
package data.dto

import kotlinx.serialization.Serializable

@Serializable(with = CollectionDtoSerializer::class)
data class CollectionDto(
    val id: String,
    val name: String,
    val slug: String? = null,
    val description: String? = null,
    val workspaceId: String? = null,
    val parentCollectionId: String? = null,
    val documentCount: Int? = null,
    val depth: Int? = null,
) {
    /**
     * Takes nullable values plus the seen flags. id goes through required with the serializer
     * descriptor, while name is cast directly, so a null name throws here.
     */
    constructor(
        seen: Int, id: String?, name: String?, slug: String?, description: String?, workspaceId: String?,
        parentCollectionId: String?, documentCount: Int?, depth: Int?,
    ) : this(
        required(seen, 3, CollectionDtoSerializer.INSTANCE.descriptor, id), name as String, slug, description,
        workspaceId, parentCollectionId, documentCount, depth,
    )
}
