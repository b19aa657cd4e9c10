package app.signin

import android.app.Activity
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

/** Google sign-in over the Credential Manager API, returning the Google ID token. */

/**
 * Shows the Credential Manager account sheet on [activity] and returns the Google ID token.
 * Accounts that already authorized the app are offered first; when there are none, all
 * Google accounts on the device are offered.
 *
 * @throws SignInCancelledException when the user dismisses the sheet.
 * @throws SignInException for any other credential-manager failure.
 */
@Throws(SignInException::class)
suspend fun signIn(activity: Activity, serverClientId: String): String {
    val credentialManager = CredentialManager.create(activity)
    try {
        // The first attempt offers only accounts that already authorized the app, with auto-select
        // on. A NoCredentialException falls back to all device accounts.
        return try {
            requestIdToken(serverClientId, credentialManager, activity, true)
        } catch (e: NoCredentialException) {
            requestIdToken(serverClientId, credentialManager, activity, false)
        }
    } catch (e: NoCredentialException) {
        throw SignInException("No Google account on this device", e as Throwable)
    } catch (e: GetCredentialCancellationException) {
        throw SignInCancelledException()
    } catch (e: GetCredentialException) {
        // When errorMessage is null, the exception's type string becomes the message.
        throw SignInException(e.errorMessage?.toString() ?: e.type, e)
    }
}

/** Requests one Google ID token; [filterByAuthorizedAccounts] also enables auto-select. */
suspend fun requestIdToken(
    serverClientId: String,
    credentialManager: CredentialManager,
    activity: Activity,
    filterByAuthorizedAccounts: Boolean,
): String {
    // Auto-select follows the filter flag, so an account is never picked silently from the
    // unfiltered list.
    val option = GetGoogleIdOption.Builder()
        .setServerClientId(serverClientId)
        .setFilterByAuthorizedAccounts(filterByAuthorizedAccounts)
        .setAutoSelectEnabled(filterByAuthorizedAccounts)
        .build()
    val request = GetCredentialRequest.Builder()
        .addCredentialOption(option)
        .build()
    val credential = credentialManager.getCredential(activity, request).credential
    // Only a Google ID token credential is accepted. This SignInException is not caught by signIn
    // and reaches the caller unchanged.
    if (credential !is CustomCredential ||
        credential.type != GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
    ) {
        throw SignInException("Unexpected credential type: ${credential.type}", null)
    }
    return GoogleIdTokenCredential.createFrom(credential.data).idToken
}
