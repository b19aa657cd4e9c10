// Stand-in for the ID tokens Google's account sheet issues: unsigned JWTs (header.payload. with an empty signature),
// created by the account-sheet stand-in and parsed by the assistant server stand-in.
package stubs.google

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Base64

object GoogleIdTokens {
    @Serializable
    data class Claims(val iss: String, val aud: String, val sub: String, val email: String, val name: String)

    private val json = Json { ignoreUnknownKeys = true }
    private val encoder = Base64.getUrlEncoder().withoutPadding()

    fun create(email: String, name: String, clientId: String): String {
        // Unlike Google's ID tokens, these claims carry no exp or iat, so a token never expires.
        val claims = Claims("https://accounts.google.com", clientId, subjectOf(email), email, name)
        val header = """{"alg":"none","typ":"JWT"}"""
        val payload = json.encodeToString(Claims.serializer(), claims)
        return encoder.encodeToString(header.toByteArray()) + "." + encoder.encodeToString(payload.toByteArray()) + "."
    }

    fun parse(token: String): Claims? = runCatching {
        val parts = token.split(".")
        require(parts.size == 3)
        json.parseToJsonElement(String(Base64.getUrlDecoder().decode(parts[0])))
        json.decodeFromString(Claims.serializer(), String(Base64.getUrlDecoder().decode(parts[1])))
    }.getOrNull()

    /** A stable numeric id for an email, like Google's 21-digit account ids. */
    private fun subjectOf(email: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(email.lowercase().toByteArray())
        return ("1" + BigInteger(1, digest).toString()).take(21)
    }
}
