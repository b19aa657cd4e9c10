/*
 * Drives the sign-in screen. Each action sets a loading flag and runs the repository call in
 * viewModelScope. It then clears the flag and either calls onSignedIn or stores an error message.
 * Password sign-in and account creation share the form spinner (isLoading), while Google sign-in
 * has its own flag. A Google account the server does not know yields a CreateAccountPrompt, which
 * createAccount consumes or dismissCreateAccount drops.
 */
package app.signin

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.chat.ChatException
import app.data.AuthRepository
import app.data.GoogleAccount
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.IOException

/** The create-account question for a Google account the server does not know. */
data class CreateAccountPrompt(val account: GoogleAccount) {
    val message: String
        get() = "There's no account for ${account.email} yet. We can create one on the free plan and sign you in."
}

data class SignInUiState(
    val isLoading: Boolean = false,
    val isGoogleLoading: Boolean = false,
    val error: String? = null,
    val createAccountPrompt: CreateAccountPrompt? = null,
)

class SignInViewModel(private val authRepository: AuthRepository) : ViewModel() {
    private val state = MutableStateFlow(SignInUiState())
    val uiState: StateFlow<SignInUiState> = state.asStateFlow()

    fun signIn(email: String, password: String, onSignedIn: () -> Unit) {
        state.update { it.copy(isLoading = true, error = null) }
        signInWith(onSignedIn) { authRepository.signIn(email, password) }
    }

    fun signInWithGoogle(activity: Activity, onSignedIn: () -> Unit) {
        state.update { it.copy(isGoogleLoading = true, error = null) }
        viewModelScope.launch {
            try {
                val unknown = authRepository.signInWithGoogle(activity)
                // A null result means the person is signed in. A non-null account means the server
                // does not know it, so the prompt is shown instead of calling onSignedIn.
                state.update { it.copy(isGoogleLoading = false, createAccountPrompt = unknown?.let(::CreateAccountPrompt)) }
                if (unknown == null) onSignedIn()
            } catch (e: SignInCancelledException) {
                // Dismissing the sheet is not an error.
                state.update { it.copy(isGoogleLoading = false) }
            } catch (e: Exception) {
                state.update { it.copy(isGoogleLoading = false, error = e.message()) }
            }
        }
    }

    fun createAccount(onSignedIn: () -> Unit) {
        // Without a pending prompt this returns with no state change, so a second tap after the
        // prompt is cleared does nothing.
        val prompt = state.value.createAccountPrompt ?: return
        state.update { it.copy(isLoading = true, error = null, createAccountPrompt = null) }
        signInWith(onSignedIn) { authRepository.createGoogleAccount(prompt.account) }
    }

    /** Runs a sign-in that shows the form's spinner; success goes on to [onSignedIn], failure shows its error. */
    private fun signInWith(onSignedIn: () -> Unit, block: suspend () -> Unit) {
        viewModelScope.launch {
            // runCatching catches every Throwable, and the spinner is cleared before onSignedIn
            // runs.
            runCatching { block() }
                .onSuccess {
                    state.update { it.copy(isLoading = false) }
                    onSignedIn()
                }
                .onFailure { e -> state.update { it.copy(isLoading = false, error = e.message()) } }
        }
    }

    fun dismissCreateAccount() {
        state.update { it.copy(createAccountPrompt = null) }
    }

    /**
     * Maps failures to display text. A ChatException uses its userMessage, and any IOException,
     * such as a socket timeout, reads as an unreachable server. Anything else shows its own
     * message or the fallback.
     */
    private fun Throwable.message(): String = when (this) {
        is ChatException -> userMessage
        is IOException -> "Can't reach the server"
        else -> message ?: "Sign-in failed"
    }

    companion object {
        /**
         * The initializer passes the given repository to the constructor; the provider calls it
         * only when its owner has no cached instance.
         */
        fun factory(authRepository: AuthRepository): ViewModelProvider.Factory = viewModelFactory {
            initializer { SignInViewModel(authRepository) }
        }
    }
}
