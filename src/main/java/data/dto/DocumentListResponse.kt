/*
 * Holds one page of documents with paging info. hasMore defaults to false, total defaults to 0,
 * and a null documents list becomes empty.
 */
package data.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = DocumentListResponseSerializer::class)
data class DocumentListResponse(
    val documents: List<DocumentDto> = emptyList(),
    val hasMore: Boolean = false,
    val total: Long = 0,
) {
    constructor(seen: Int, documents: List<DocumentDto>?, hasMore: Boolean, total: Long) :
        this(documents ?: emptyList(), hasMore, total)

    companion object {
        // Holds the documents list serializer, which is built lazily from
        // DocumentDtoSerializer.INSTANCE on first access.
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(lazy { ListSerializer(DocumentDtoSerializer.INSTANCE) })
    }
}
