// Stand-in for the assistant server's database: a parsed copy of stubs/data.json (users, workspaces, collections,
// documents with their page texts, Google client id, update manifest). Counts are computed by StubServer.
package stubs.server

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class StubData(
    @SerialName("google_client_id") val googleClientId: String,
    val update: Update,
    val users: List<User>,
    val workspaces: List<Workspace>,
    val collections: List<Collection>,
    val documents: List<Document>,
) {
    @Serializable
    data class Update(val version: String, @SerialName("version_code") val versionCode: Int, val url: String)

    @Serializable
    data class User(val id: String, val username: String, val email: String, val password: String? = null)

    @Serializable
    data class Workspace(
        val id: String,
        @SerialName("user_id") val userId: String,
        val name: String,
        val description: String = "",
        @SerialName("is_shared") val isShared: Boolean = false,
    )

    @Serializable
    data class Collection(
        val id: String,
        @SerialName("workspace_id") val workspaceId: String,
        val name: String,
        val description: String = "",
    )

    @Serializable
    data class Document(
        val id: String,
        @SerialName("collection_id") val collectionId: String,
        val title: String? = null,
        @SerialName("file_name") val fileName: String,
        @SerialName("file_size") val fileSize: Long,
        @SerialName("processing_status") val processingStatus: String = "completed",
        @SerialName("job_status") val jobStatus: String? = null,
        @SerialName("job_progress") val jobProgress: Double? = null,
        @SerialName("created_at") val createdAt: String,
        val pages: List<String> = emptyList(),
    )

    companion object {
        private val json = Json { ignoreUnknownKeys = true }
        fun load(file: java.io.File): StubData = json.decodeFromString(serializer(), file.readText())
    }
}
