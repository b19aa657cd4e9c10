/*
 * Wraps the list of workspaces the server returns, decoded through
 * WorkspaceListResponseSerializer.
 */
package data.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * A missing workspaces key decodes as an empty list.
 */
@Serializable(with = WorkspaceListResponseSerializer::class)
data class WorkspaceListResponse(
    val workspaces: List<WorkspaceDto> = emptyList(),
) {
    /**
     * seen is unused, and a null list is replaced by an empty one.
     */
    constructor(seen: Int, workspaces: List<WorkspaceDto>?) : this(workspaces ?: emptyList())

    companion object {
        // A lazily built list serializer over WorkspaceDtoSerializer.INSTANCE, exposed as a static
        // field by @JvmField.
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(lazy { ListSerializer(WorkspaceDtoSerializer.INSTANCE) })
    }
}
