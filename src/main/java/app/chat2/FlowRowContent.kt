/*
 * Renders citations as chips that wrap onto new lines when a row is full. FlowRowContent sorts the
 * citations by number and emits one LabelContent per citation. Each chip shows the number and a
 * one-line title, and it passes its citation to the click callback.
 */
package app.chat2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import data.dto.Citation

/**
 * The opt-in is required because FlowRow carries ExperimentalLayoutApi. An empty list gives an
 * empty FlowRow.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable private fun FlowRowContent(items: List<Citation>, colors: AppColors, onItemClick: (Citation) -> Unit) {
    // sortedBy returns a sorted copy, so chips appear in number order and the caller's list is
    // untouched.
    FlowRow { items.sortedBy { citation: Citation -> citation.number }.forEach { citation: Citation ->
        LabelContent(citation, colors, onItemClick)
    } }
}

/** One citation chip: its number and title. Clickable comes before padding, so the padded area also takes taps. */
@Composable fun LabelContent(citation: Citation, colors: AppColors, onItemClick: (Citation) -> Unit) {
    // Background and border come first, so they draw at the chip's outer edge. The padding then
    // sits inside them.
    Row(
        Modifier.background(colors.surface, RectangleShape)
            .border(BorderStroke(1.dp, colors.border), RectangleShape)
            .clickable { onItemClick(citation) }
            .padding(horizontal = 8.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(citation.number.toString(), color = colors.accent, style = MaterialTheme.typography.labelSmall)
        Spacer(Modifier.width(6.dp))
        // The 190 dp cap, together with one line and an ellipsis, keeps a long title from
        // stretching its chip past that width.
        Text(
            citation.title,
            Modifier.widthIn(max = 190.dp),
            color = colors.mutedText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
