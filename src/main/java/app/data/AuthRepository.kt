/*
 * Turns the server's sign-in answers into a stored session. Password login and the Google ID-token
 * exchange both end in save, which writes the tokens and a display name to the SessionRepository.
 * For a new Google account the flow takes two steps: signInWithGoogle returns a GoogleAccount, and
 * createGoogleAccount must then be called with it to create the account and store its session.
 */
package app.data

import android.app.Activity
import app.chat.ChatException
import app.chat.GoogleSignIn
import app.chat.SessionRepository
import app.network.ApiClient
import app.signin.signIn
import data.dto.GoogleLoginResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Signs in with a password or Google, keeps the session, and signs out. */
class AuthRepository(private val api: ApiClient, private val sessions: SessionRepository) {
    private val googleSignIn = GoogleSignIn(api)

    suspend fun signIn(username: String, password: String) {
        save(withContext(Dispatchers.IO) { api.login(username, password) })
    }

    /**
     * Shows the Google account sheet and exchanges its ID token. Returns null when signed in; when the
     * server has no account for the Google account, returns its email and the token to create one with.
     */
    suspend fun signInWithGoogle(activity: Activity): GoogleAccount? {
        val config = withContext(Dispatchers.IO) { api.googleConfig() }
        // Checked before the account sheet opens, so the sheet is never shown when the server
        // reports Google sign-in as disabled.
        if (!config.enabled) throw ChatException("Google sign-in is not available")
        val idToken = signIn(activity, config.clientId)
        // With createIfMissing false, an unknown account comes back with accountExists false and
        // is handed to the caller instead of being stored.
        val response = googleSignIn(idToken, createIfMissing = false)
        // A missing email becomes an empty string.
        if (!response.accountExists) return GoogleAccount(response.email.orEmpty(), idToken)
        save(response)
        return null
    }

    suspend fun createGoogleAccount(account: GoogleAccount) {
        save(googleSignIn(account.idToken, createIfMissing = true))
    }

    suspend fun signOut() = sessions.clearSession()

    private suspend fun save(response: GoogleLoginResponse) {
        // An answer without tokens fails the sign-in, and nothing is written to the repository.
        val tokens = response.tokens ?: throw ChatException("The server sent no session")
        // The stored name is the user's username, else the user's email, else the answer's
        // top-level email, and it may end up null.
        sessions.updateSession(tokens, response.user?.username ?: response.user?.email ?: response.email)
    }
}

/** A Google account the server does not know yet. */
data class GoogleAccount(val email: String, val idToken: String)
