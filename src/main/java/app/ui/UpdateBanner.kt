/*
 * Full-width banner offering an app update. It shows the version text, a Download link and a close
 * icon, and each tap goes straight to its callback.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors

/** "Version X is available", with Download and Dismiss. */
@Composable
fun UpdateBanner(version: String, onDownload: () -> Unit, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    // The caller's modifier comes first. The background is drawn before statusBarsPadding, so the
    // tint extends behind the status bar while the content sits below it.
    Row(
        modifier
            .fillMaxWidth()
            .background(colors.primary.copy(alpha = 0.12f))
            .statusBarsPadding()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f lets the message take the free width and pushes Download and the icon to the
        // end.
        Text("Version $version is available", Modifier.weight(1f), color = colors.textPrimary, style = MaterialTheme.typography.bodyMedium)
        Text("Download", Modifier.clickable(onClick = onDownload), color = colors.primary, style = MaterialTheme.typography.labelLarge)
        // The icon's description doubles as its accessibility label.
        Icon(Icons.Outlined.Close, "Dismiss", Modifier.size(18.dp).clickable(onClick = onDismiss), tint = colors.textSecondary)
    }
}
