/*
 * Draws a full-width error banner: the message in the theme's error colour over a pale, rounded
 * tint of that same colour.
 */
package errors

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors

/** An error banner. */
@Composable
fun ErrorMessage(text: String, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    // The caller's modifier comes first, so any padding it adds sits outside the tint. background
    // is applied before padding, so the 12 by 8 dp inner padding lies inside the tinted area.
    Text(
        text,
        modifier = modifier
            .fillMaxWidth()
            .background(colors.error.copy(alpha = 0.12f), RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        color = colors.error,
        style = MaterialTheme.typography.bodySmall,
    )
}
