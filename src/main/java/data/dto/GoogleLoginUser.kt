package data.dto

import kotlinx.serialization.Serializable

/**
 * Both fields are optional and decode as null when missing.
 */
@Serializable
data class GoogleLoginUser(
    val username: String? = null,
    val email: String? = null,
)
