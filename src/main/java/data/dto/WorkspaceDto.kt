/*
 * Models one workspace, decoded through WorkspaceDtoSerializer. Only id and name lack defaults.
 */
package data.dto

import kotlinx.serialization.Serializable

/**
 * id and name are required; isShared is false when absent.
 */
@Serializable(with = WorkspaceDtoSerializer::class)
data class WorkspaceDto(
    val id: String,
    val name: String,
    val slug: String? = null,
    val description: String? = null,
    val userId: String? = null,
    val isShared: Boolean = false,
    val documentCount: Int? = null,
) {
    /**
     * Here required gets 3, where SessionDto's gets 1. name is not checked there; it is cast with
     * as String, so a null name throws at that cast.
     */
    constructor(
        seen: Int, id: String?, name: String?, slug: String?, description: String?, userId: String?,
        isShared: Boolean, documentCount: Int?,
    ) : this(
        required(seen, 3, WorkspaceDtoSerializer.INSTANCE.descriptor, id), name as String, slug, description, userId,
        isShared, documentCount,
    )
}
