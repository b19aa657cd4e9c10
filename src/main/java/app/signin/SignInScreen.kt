/*
 * Renders the sign-in form and hands every user action to a SignInViewModel built from the given
 * AuthRepository, which owns the loading, error and create-account-prompt state. The typed
 * username and password stay in local composable state and reach the view model only as arguments
 * to signIn. The screen never calls onSignedIn itself; it passes it into signIn, signInWithGoogle
 * and createAccount. While the view model reports a create-account prompt, an AlertDialog sits
 * over the form and routes its buttons to createAccount or dismissCreateAccount.
 */
package app.signin

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.AuthRepository
import app.theme.LocalAppColors
import app.ui.AuthTextField
import app.ui.ErrorText
import app.ui.FieldLabel
import app.ui.GoogleSignInButton
import app.ui.OrDivider
import app.ui.PrimaryButton

/** Sign-in form with username/password, Google sign-in and a create-account prompt. */
@Composable
fun SignInScreen(authRepository: AuthRepository, onSignedIn: () -> Unit) {
    // The factory is how authRepository reaches the view model, and viewModel returns the same
    // instance across recompositions of this screen.
    val viewModel: SignInViewModel = viewModel(factory = SignInViewModel.factory(authRepository))
    // Each new uiState value recomposes the screen, so the dialog, error text and loading flags
    // follow it.
    val state by viewModel.uiState.collectAsState()
    val colors = LocalAppColors.current
    val activity = LocalActivity.current
    // Field contents live here rather than in the view model, and remember keeps them across
    // recompositions.
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }

    // A non-null prompt shows the dialog. Tapping outside it and pressing Cancel both clear it
    // through dismissCreateAccount.
    state.createAccountPrompt?.let { prompt ->
        AlertDialog(
            onDismissRequest = { viewModel.dismissCreateAccount() },
            confirmButton = {
                TextButton(onClick = { viewModel.createAccount(onSignedIn) }, content = createAccountButton)
            },
            dismissButton = {
                TextButton(onClick = { viewModel.dismissCreateAccount() }, content = cancelButton)
            },
            title = { Text("Create account?") },
            text = { Text(prompt.message) },
            containerColor = colors.surface,
            titleContentColor = colors.textPrimary,
            textContentColor = colors.textSecondary,
        )
    }

    // imePadding shrinks the centred area above the on-screen keyboard so the fields stay
    // reachable.
    Box(
        modifier = Modifier.fillMaxSize().systemBarsPadding().imePadding(),
        contentAlignment = Alignment.Center,
    ) {
        // widthIn comes before fillMaxWidth, so the column fills narrow screens but stops at 420
        // dp on wide ones. verticalScroll lets the form scroll when the keyboard leaves too little
        // height.
        Column(
            modifier = Modifier
                .widthIn(max = 420.dp)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 28.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text("Pagewise", color = colors.textPrimary, style = MaterialTheme.typography.displaySmall)
            Spacer(Modifier.height(6.dp))
            Text("Ask your library.", color = colors.textSecondary, style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.height(40.dp))

            FieldLabel("Username or email")
            // Disabled while isLoading so the input can't change during a request.
            AuthTextField(
                value = email,
                onValueChange = { email = it },
                placeholder = "you@example.com",
                keyboardType = KeyboardType.Email,
                enabled = !state.isLoading,
            )
            Spacer(Modifier.height(18.dp))

            FieldLabel("Password")
            AuthTextField(
                value = password,
                onValueChange = { password = it },
                placeholder = "\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022",
                isPassword = true,
                keyboardType = KeyboardType.Password,
                enabled = !state.isLoading,
            )

            // The 16 dp gap appears only with an error, so there is no empty space when there is
            // none.
            state.error?.let { error ->
                Spacer(Modifier.height(16.dp))
                ErrorText(error)
            }
            Spacer(Modifier.height(28.dp))

            // Sends the current field values. This button's loading state comes from isLoading,
            // while the Google button uses the separate isGoogleLoading.
            PrimaryButton(
                onClick = { viewModel.signIn(email, password, onSignedIn) },
                modifier = Modifier.fillMaxWidth(),
                outlined = false,
                loading = state.isLoading,
            )
            Spacer(Modifier.height(20.dp))
            OrDivider()
            Spacer(Modifier.height(20.dp))

            // Google sign-in needs a hosting activity for the credential sheet.
            GoogleSignInButton(
                onClick = { activity?.let { viewModel.signInWithGoogle(it, onSignedIn) } },
                modifier = Modifier.fillMaxWidth(),
                enabled = activity != null && !state.isLoading,
                loading = state.isGoogleLoading,
            )
        }
    }
}
