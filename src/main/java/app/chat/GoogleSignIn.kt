/*
 * Exchanges a Google ID token for a login response by posting the token and a create_if_missing
 * flag on Dispatchers.IO, then decoding the reply as GoogleLoginResponse; request and decoding
 * errors propagate to the caller.
 */
package app.chat

import app.network.ApiClient
import data.dto.GoogleLoginResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.RequestBody.Companion.toRequestBody

/** Completes Google sign-in by exchanging the native SDK's ID token. */
class GoogleSignIn(private val client: ApiClient) {

    suspend operator fun invoke(idToken: String, createIfMissing: Boolean): GoogleLoginResponse =
        withContext(Dispatchers.IO) {
            val body = buildJsonObject {
                put("id_token", idToken)
                put("create_if_missing", createIfMissing)
            }
            val builder = ApiClient.request("/auth/google/mobile")
            builder.post(body.toString().toRequestBody(client.mediaType))
            // Goes through executeUnauthenticated, unlike the client.execute call that
            // createSession makes.
            val text = client.executeUnauthenticated(builder)
            client.json.decodeFromString<GoogleLoginResponse>(text)
        }
}
