/*
 * Drawer row for one conversation: tapping anywhere on the row selects it and the trailing bin
 * deletes it. The selected row gets an accent background and an accent title.
 */
package app.sessions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import data.dto.SessionDto

/** A conversation of the drawer: tap opens it, the bin deletes it. */
@Composable
fun SessionItem(session: SessionDto, selected: Boolean, onSelect: () -> Unit, onDelete: () -> Unit) {
    val colors = LocalAppColors.current
    // Background comes before clickable, and clickable before padding, so the tint and the touch
    // area cover the whole row, padding included.
    Row(
        Modifier
            .fillMaxWidth()
            .background(if (selected) colors.accentContainer else Color.Transparent)
            .clickable(onClick = onSelect)
            .padding(start = 20.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the title all the width left after the bin, so a long name ellipsizes on
        // one line instead of pushing the button off. A null name shows the fallback text.
        Text(
            session.conversationName ?: "New conversation",
            Modifier.weight(1f),
            color = if (selected) colors.accent else colors.textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The button handles its own tap, so deleting does not also select the row.
        IconButton(onClick = onDelete) {
            Icon(Icons.Outlined.Delete, contentDescription = "Delete conversation", modifier = Modifier.size(18.dp), tint = colors.mutedText)
        }
    }
}
