// Stand-in for Google's account sheet: the Credential Manager provider that Google Play services adds to an app.
// It answers a GetGoogleIdOption with an ID token (GoogleIdTokens) for the account that the JVM system property
// google_account names, read at each request; google_account=cancel dismisses the sheet.
package stubs.google

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.CancellationSignal
import androidx.core.os.bundleOf
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.concurrent.Executor
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager

/** The account sheet as a Credential Manager provider; the library creates it through its (Context) constructor. */
class GoogleAccountSheet(@Suppress("UNUSED_PARAMETER") context: Context) : CredentialProvider {
    override fun isAvailableOnDevice() = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val option = request.credentialOptions.filterIsInstance<GetGoogleIdOption>().firstOrNull()
        // The real sheet shows a picker on screen. Here nothing is shown, and the account is taken
        // from the system property instead.
        val email = System.getProperty(ACCOUNT)
        if (email == CANCEL) {
            executor.execute { callback.onError(GetCredentialCancellationException("The account sheet was dismissed")) }
            return
        }
        // Asked for authorized accounts, the sheet offers only one picked for this app before.
        if (option == null || email.isNullOrEmpty() || option.filterByAuthorizedAccounts && email !in authorized) {
            executor.execute { callback.onError(NoCredentialException("No Google account to offer")) }
            return
        }
        // The authorized set lives in the companion for the whole process and is shared by every
        // app. Only install clears it.
        authorized += email
        // The display name is the email's local part, whereas Google gives the account's profile
        // name.
        val name = email.substringBefore('@')
        val credential = GoogleIdTokenCredential.Builder()
            .setId(email)
            .setIdToken(GoogleIdTokens.create(email, name, option.serverClientId))
            .setDisplayName(name)
            .build()
        executor.execute { callback.onResult(GetCredentialResponse(credential)) }
    }

    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) {
        throw UnsupportedOperationException("The app creates no credentials")
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) {
        throw UnsupportedOperationException("The app clears no credentials")
    }

    companion object {
        /** The system property naming the device's Google account (an email), or [CANCEL]. */
        const val ACCOUNT = "google_account"
        const val CANCEL = "cancel"

        /** Accounts picked for the app through the sheet: the device's memory of them. */
        private val authorized = mutableSetOf<String>()

        /**
         * Puts the sheet on the running Robolectric device, with no account authorized yet. Robolectric's framework
         * credential service answers no request, so the device goes without it; the Credential Manager then takes
         * the provider that the app's package lists in a service's CREDENTIAL_PROVIDER_KEY meta-data, as Play
         * services' manifest entry does.
         */
        fun install(context: Context) {
            authorized.clear()
            ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
            shadowOf(context.packageManager).addOrUpdateService(ServiceInfo().apply {
                packageName = context.packageName
                name = GoogleAccountSheet::class.java.name
                metaData = bundleOf("androidx.credentials.CREDENTIAL_PROVIDER_KEY" to GoogleAccountSheet::class.java.name)
            })
        }
    }
}
