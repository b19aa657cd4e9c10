package data.dto

import kotlinx.serialization.Serializable

/**
 * filename and fileName are separate JSON keys; either, both or neither may arrive.
 */
@Serializable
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
)
