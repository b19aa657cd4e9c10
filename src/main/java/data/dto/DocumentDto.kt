/*
 * Models one document's metadata and processing state. Only id is non-null, and every other value
 * defaults to null when absent.
 */
package data.dto

import kotlinx.serialization.Serializable

/**
 * filename and fileName are two independent properties, and neither constructor copies one into
 * the other.
 */
@Serializable(with = DocumentDtoSerializer::class)
data class DocumentDto(
    val id: String,
    val title: String? = null,
    val filename: String? = null,
    val fileName: String? = null,
    val collectionId: String? = null,
    val fileSize: Long? = null,
    val pageCount: Int? = null,
    val processingStatus: String? = null,
    val jobStatus: String? = null,
    val jobProgress: Double? = null,
    val createdAt: String? = null,
) {
    /**
     * Routes id through required with the seen flags and DocumentDtoSerializer's descriptor, then
     * passes every other value through unchanged, nulls included.
     */
    constructor(
        seen: Int, id: String?, title: String?, filename: String?, fileName: String?, collectionId: String?,
        fileSize: Long?, pageCount: Int?, processingStatus: String?, jobStatus: String?, jobProgress: Double?,
        createdAt: String?,
    ) : this(
        required(seen, 1, DocumentDtoSerializer.INSTANCE.descriptor, id), title, filename, fileName, collectionId,
        fileSize, pageCount, processingStatus, jobStatus, jobProgress, createdAt,
    )
}
