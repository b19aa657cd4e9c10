/*
 * Shows one tapped citation in a modal bottom sheet coloured from LocalAppColors. A header row
 * pairs the citation's number badge with its title, and the page line and excerpt follow only when
 * the citation has them. The sheet keeps no selection of its own: the caller composes it for a
 * citation and removes it when onDismiss reports a swipe, a scrim tap or back.
 */
package app.chat2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import data.dto.Citation

/** The detail of a tapped citation: its number, title, page and excerpt. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CitationSheet(citation: Citation, onDismiss: () -> Unit) {
    val colors = LocalAppColors.current
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = colors.surface) {
        // navigationBarsPadding lifts the content above the system navigation bar, and the inner
        // padding is added on top of that inset.
        Column(Modifier.navigationBarsPadding().padding(horizontal = 20.dp, vertical = 18.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The background comes before the padding, so the tinted badge covers the padded
                // area around the number.
                Text(
                    citation.number.toString(),
                    Modifier.background(colors.accentContainer).padding(horizontal = 6.dp, vertical = 2.dp),
                    color = colors.accent,
                    style = MaterialTheme.typography.labelSmall,
                )
                Spacer(Modifier.width(10.dp))
                // The weight gives the title all the width left after the badge and spacer, so a
                // long title wraps instead of pushing out of the row.
                Text(citation.title, Modifier.weight(1f), color = colors.textPrimary, style = MaterialTheme.typography.titleSmall)
            }
            // A null page leaves out both the line and its spacer.
            citation.page?.let { page ->
                Spacer(Modifier.height(4.dp))
                Text("Page $page", color = colors.textSecondary, style = MaterialTheme.typography.labelSmall)
            }
            val excerpt = citation.snippet
            // A null, empty or whitespace-only snippet leaves out the whole excerpt block, rule
            // included.
            if (excerpt != null && excerpt.isNotBlank()) {
                Spacer(Modifier.height(14.dp))
                Row {
                    // The rule beside the excerpt grows with it.
                    Spacer(Modifier.width(2.dp).height(if (excerpt.length > 260) 220.dp else 90.dp).background(colors.accent.copy(alpha = 0.5f)))
                    Text(excerpt, Modifier.padding(start = 12.dp), color = colors.mutedText, style = MaterialTheme.typography.bodyMedium)
                }
            }
            // Keeps space below the last shown item, whichever blocks were left out.
            Spacer(Modifier.height(20.dp))
        }
    }
}
