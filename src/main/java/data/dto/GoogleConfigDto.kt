/*
 * Holds Google sign-in config: a null clientId becomes an empty string, and enabled defaults to
 * false.
 */
package data.dto

import kotlinx.serialization.Serializable

@Serializable(with = GoogleConfigDtoSerializer::class)
data class GoogleConfigDto(
    val clientId: String = "",
    val enabled: Boolean = false,
) {
    constructor(seen: Int, clientId: String?, enabled: Boolean) : this(clientId ?: "", enabled)
}
