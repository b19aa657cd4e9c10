/*
 * Holds one page of conversations together with its paging counts, decoded through
 * SessionListResponseSerializer.
 */
package data.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * One page of conversations; absent fields decode as empty or zero.
 */
@Serializable(with = SessionListResponseSerializer::class)
data class SessionListResponse(
    val sessions: List<SessionDto> = emptyList(),
    val total: Long = 0,
    val page: Int = 0,
    val pageSize: Int = 0,
    val totalPages: Int = 0,
) {
    /**
     * A null sessions list becomes an empty one. seen is unused, and the counts are kept as given.
     */
    constructor(seen: Int, sessions: List<SessionDto>?, total: Long, page: Int, pageSize: Int, totalPages: Int) :
        this(sessions ?: emptyList(), total, page, pageSize, totalPages)

    companion object {
        // The list serializer over SessionDtoSerializer.INSTANCE is built lazily, on first use.
        // @JvmField exposes the array as a plain static field.
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(lazy { ListSerializer(SessionDtoSerializer.INSTANCE) })
    }
}
