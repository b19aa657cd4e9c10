/*
 * Top bar of the chat: a menu button, a centered title with an optional subtitle, and a
 * new-conversation button, followed by a divider. Both taps go straight to the caller's callbacks.
 */
package app.topbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Menu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors

/** The chat's top bar: menu, conversation title over the workspace name, new conversation. */
@Composable
fun ChatTopBar(title: String, subtitle: String?, onMenu: () -> Unit, onNewChat: () -> Unit) {
    val colors = LocalAppColors.current
    Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onMenu) {
            Icon(Icons.Outlined.Menu, contentDescription = "Menu", tint = colors.textPrimary)
        }
        // Weight 1f gives the text column all the space between the two equal icon buttons. That
        // keeps the title centered on the bar and lets long text ellipsize.
        Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(title, color = colors.textPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleMedium)
            // With a null subtitle the column holds only the title.
            if (subtitle != null) {
                Text(subtitle, color = colors.mutedText, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.labelSmall)
            }
        }
        IconButton(onClick = onNewChat) {
            Icon(Icons.Outlined.Edit, contentDescription = "New conversation", tint = colors.textPrimary)
        }
    }
    // The divider is a second top-level element, not inside the Row, so it sits below the bar only
    // when the caller lays its children out vertically.
    HorizontalDivider(color = colors.divider)
}
