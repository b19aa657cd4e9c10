/*
 * Draws a plain list item's text in the theme's primary text colour with the medium body style.
 */
package app.chat2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.LocalAppColors

/** The text of a plain list item. */
@Composable
fun ItemText(text: String) {
    Text(text, color = LocalAppColors.current.textPrimary, style = MaterialTheme.typography.bodyMedium)
}
