/*
 * Lays out a centred empty state in one column: a muted icon, a title, a secondary line and, when
 * one is given, an action composable. Fixed gaps separate them, and 32 dp of padding surrounds the
 * whole.
 */
package errors

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors

/** An empty state: icon, title, explanation and an optional action below. */
@Composable
fun IconTitleSubtitle(icon: ImageVector, title: String, subtitle: String, action: (@Composable () -> Unit)?) {
    val colors = LocalAppColors.current
    Column(Modifier.padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // contentDescription is null, so the icon is treated as decoration and not announced; the
        // title carries the meaning.
        Icon(icon, contentDescription = null, modifier = Modifier.size(36.dp), tint = colors.mutedText)
        Spacer(Modifier.height(12.dp))
        Text(title, color = colors.textPrimary, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        Spacer(Modifier.height(6.dp))
        Text(subtitle, color = colors.textSecondary, style = MaterialTheme.typography.bodySmall, textAlign = TextAlign.Center)
        // The 16 dp spacer sits inside the check, so a state without an action ends right after
        // the subtitle with no trailing gap.
        if (action != null) {
            Spacer(Modifier.height(16.dp))
            action()
        }
    }
}
