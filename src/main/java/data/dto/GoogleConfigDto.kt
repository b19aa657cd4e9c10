package data.dto

import kotlinx.serialization.Serializable

/**
 * A missing field yields an empty clientId and enabled false.
 */
@Serializable
data class GoogleConfigDto(
    val clientId: String = "",
    val enabled: Boolean = false,
)
