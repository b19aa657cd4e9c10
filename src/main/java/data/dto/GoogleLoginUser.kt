/*
 * Holds the username and email of a Google login user, and both stay null when absent.
 */
package data.dto

import kotlinx.serialization.Serializable

@Serializable(with = GoogleLoginUserSerializer::class)
data class GoogleLoginUser(
    val username: String? = null,
    val email: String? = null,
) {
    constructor(seen: Int, username: String?, email: String?) : this(username, email)
}
