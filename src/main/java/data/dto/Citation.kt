package data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A source passage of an answer, numbered as the answer cites it. */
@Serializable
data class Citation(
    @SerialName("citation_num") val number: Int = 0,
    @SerialName("document_title") val title: String = "Source",
    @SerialName("document_id") val documentId: String? = null,
    val page: Int? = null,
    @SerialName("text") val snippet: String? = null,
    val url: String? = null,
    val score: Double? = null,
)
