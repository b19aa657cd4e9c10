package data.dto

import kotlinx.serialization.Serializable

/**
 * accountExists is false when absent; the remaining fields default to null.
 */
@Serializable
data class GoogleLoginResponse(
    val accountExists: Boolean = false,
    val email: String? = null,
    val user: GoogleLoginUser? = null,
    val tokens: GoogleTokens? = null,
)
