/*
 * Holds a Google login result: accountExists defaults to false, and email, user and tokens stay
 * null when absent. The secondary constructor passes all four through unchanged.
 */
package data.dto

import kotlinx.serialization.Serializable

@Serializable(with = GoogleLoginResponseSerializer::class)
data class GoogleLoginResponse(
    val accountExists: Boolean = false,
    val email: String? = null,
    val user: GoogleLoginUser? = null,
    val tokens: AuthTokens? = null,
) {
    constructor(seen: Int, accountExists: Boolean, email: String?, user: GoogleLoginUser?, tokens: AuthTokens?) :
        this(accountExists, email, user, tokens)
}
