/*
 * Shared pieces of the sign-in form, all colored from LocalAppColors: a field label, a single-line
 * text field and an error line. It also holds the two buttons that swap their label for a spinner
 * while loading, and an "or" separator.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors

/**
 * Full width, so the label starts at the same edge as the field below it, with a 6dp gap.
 */
@Composable
fun FieldLabel(text: String) {
    Text(
        text,
        modifier = Modifier.fillMaxWidth().padding(bottom = 6.dp),
        color = LocalAppColors.current.textSecondary,
        style = MaterialTheme.typography.labelLarge,
    )
}

@Composable
fun AuthTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    keyboardType: KeyboardType,
    enabled: Boolean,
    isPassword: Boolean = false,
) {
    // The field is single-line. isPassword masks the text, and keyboardType only chooses the
    // on-screen keyboard; it does not validate input.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        singleLine = true,
        placeholder = { Text(placeholder) },
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
    )
}

@Composable
fun ErrorText(text: String) {
    // The error color comes from the palette, so it follows the theme.
    Text(text, modifier = Modifier.fillMaxWidth(), color = LocalAppColors.current.error, style = MaterialTheme.typography.bodySmall)
}

/** "Sign in", or a spinner while signing in. */
@Composable
fun PrimaryButton(onClick: () -> Unit, modifier: Modifier, outlined: Boolean, loading: Boolean) {
    // The spinner contrasts with the button: primary on the outlined variant, white on the filled
    // one. The label is always "Sign in".
    val content: @Composable () -> Unit = { ButtonContent("Sign in", loading, if (outlined) LocalAppColors.current.primary else Color.White) }
    if (outlined) {
        // Both variants are disabled while loading, so repeated taps cannot start a second
        // sign-in.
        OutlinedButton(onClick = onClick, modifier = modifier, enabled = !loading) { content() }
    } else {
        Button(onClick = onClick, modifier = modifier, enabled = !loading) { content() }
    }
}

/** "Continue with Google", or a spinner while the account sheet and the exchange run. */
@Composable
fun GoogleSignInButton(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, loading: Boolean) {
    // Disabled when the caller disables it, or while its own request loads.
    OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled && !loading) {
        ButtonContent("Continue with Google", loading, LocalAppColors.current.primary)
    }
}

/**
 * Shows either the 18dp spinner or the label, never both.
 */
@Composable
private fun ButtonContent(label: String, loading: Boolean, spinnerColor: Color) {
    if (loading) {
        CircularProgressIndicator(Modifier.size(18.dp), color = spinnerColor, strokeWidth = 2.dp)
    } else {
        Text(label, style = MaterialTheme.typography.labelLarge)
    }
}

@Composable
fun OrDivider() {
    val colors = LocalAppColors.current
    // The two weighted dividers split the leftover width equally, so "or" sits in the middle, 12dp
    // from each line.
    Row(
        Modifier.fillMaxWidth().height(20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        HorizontalDivider(Modifier.weight(1f), color = colors.divider)
        Text("or", color = colors.mutedText, style = MaterialTheme.typography.labelMedium)
        HorizontalDivider(Modifier.weight(1f), color = colors.divider)
    }
}
