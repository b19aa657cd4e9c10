/*
 * Wraps a list of CollectionDto items, and a missing or null list becomes an empty list.
 */
package data.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = CollectionListResponseSerializer::class)
data class CollectionListResponse(
    val collections: List<CollectionDto> = emptyList(),
) {
    constructor(seen: Int, collections: List<CollectionDto>?) : this(collections ?: emptyList())

    companion object {
        // Builds the collections list serializer lazily, so CollectionDtoSerializer.INSTANCE is
        // first touched on access. @JvmField exposes it as a plain field.
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(lazy { ListSerializer(CollectionDtoSerializer.INSTANCE) })
    }
}
