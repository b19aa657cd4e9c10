/*
 * Lays out the chat composer as a column: a divider, an optional scrolling row of chips for the
 * chosen collections, then a row with the context button, the web-search toggle, the text field
 * and a send or stop button. The composer holds no state of its own. The text, the streaming and
 * web-search flags and the selection all come from the caller, and every tap goes back through a
 * callback. The last slot switches on streaming, so a stop button replaces send for as long as an
 * answer streams.
 */
package app.input

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.MenuBook
import androidx.compose.material.icons.automirrored.outlined.Send
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material.icons.outlined.Stop
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import data.dto.CollectionDto

/**
 * The question field with its controls: the context sheet, web search, send (stop while an answer
 * streams), and the chosen collections as removable chips.
 */
@Composable
fun ChatInputBar(
    text: String,
    onTextChange: (String) -> Unit,
    onSend: () -> Unit,
    onCancel: () -> Unit,
    streaming: Boolean,
    webSearch: Boolean,
    onToggleWebSearch: () -> Unit,
    selectedCollections: List<CollectionDto>,
    onOpenContext: () -> Unit,
    onRemoveCollection: (String) -> Unit,
    modifier: Modifier,
) {
    val colors = LocalAppColors.current
    Column(modifier.fillMaxWidth()) {
        HorizontalDivider(color = colors.divider)
        // The chip row is left out entirely when nothing is chosen, so it takes no space.
        if (selectedCollections.isNotEmpty()) {
            Row(
                Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // A tap anywhere on a chip removes it, and the callback receives the collection's
                // id, not the object.
                selectedCollections.forEach { collection ->
                    InputChip(
                        selected = true,
                        onClick = { onRemoveCollection(collection.id) },
                        label = { Text(collection.name) },
                        trailingIcon = { Icon(Icons.Outlined.Close, contentDescription = "Remove ${collection.name}", Modifier.size(16.dp)) },
                    )
                }
            }
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            // The context button is highlighted while at least one collection is chosen.
            ControlBar(Icons.AutoMirrored.Outlined.MenuBook, selectedCollections.isNotEmpty(), "Context", onOpenContext)
            // The toggle's new checked value is ignored. The caller flips webSearch itself, and
            // the icon tint follows the value passed back in.
            IconToggleButton(checked = webSearch, onCheckedChange = { onToggleWebSearch() }) {
                Icon(Icons.Outlined.Language, contentDescription = "Web search", tint = if (webSearch) colors.accent else colors.mutedText)
            }
            // Takes the width left over after the buttons and grows to five lines before it
            // scrolls.
            OutlinedTextField(
                value = text,
                onValueChange = onTextChange,
                modifier = Modifier.weight(1f),
                placeholder = { Text("Ask a question") },
                maxLines = 5,
            )
            // The stop button is always drawn active.
            if (streaming) {
                ControlBar(Icons.Outlined.Stop, true, "Stop", onCancel)
            } else {
                // Send is disabled for empty or whitespace-only text, so "   " cannot be sent, and
                // its tint follows the same test.
                IconButton(onClick = onSend, enabled = text.isNotBlank()) {
                    Icon(Icons.AutoMirrored.Outlined.Send, contentDescription = "Send", tint = if (text.isNotBlank()) colors.accent else colors.mutedText)
                }
            }
        }
    }
}

/** An icon button of the bar, in the accent colour while [active]. */
@Composable
private fun ControlBar(icon: ImageVector, active: Boolean, label: String, onClick: () -> Unit) {
    // Inactive buttons here use textSecondary, while the web-search and send icons use mutedText.
    val colors = LocalAppColors.current
    IconButton(onClick = onClick) {
        Icon(icon, contentDescription = label, tint = if (active) colors.accent else colors.textSecondary)
    }
}
