/*
 * Token response DTO whose custom serializer builds it through the secondary constructor.
 */
package data.dto

import kotlinx.serialization.Serializable

/**
 * Only access_token is required; the others decode as null when absent.
 */
@Serializable(with = AuthTokensSerializer::class)
data class AuthTokens(
    val accessToken: String,
    val refreshToken: String? = null,
    val expiresIn: Long? = null,
    val tokenType: String? = null,
) {
    /**
     * Mask 1 marks accessToken; if that bit is missing from seen, required throws a missing-field
     * error.
     */
    constructor(seen: Int, accessToken: String?, refreshToken: String?, expiresIn: Long?, tokenType: String?) :
        this(required(seen, 1, AuthTokensSerializer.INSTANCE.descriptor, accessToken), refreshToken, expiresIn, tokenType)
}
