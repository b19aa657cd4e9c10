package app.chat2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import data.dto.Citation

@Composable private fun FlowRowContent(items: List<Citation>, layoutConfig: LayoutConfig, onItemClick: (Citation) -> Unit) {
    // sortedBy returns a sorted copy, so chips appear in index order and the caller's list is
    // untouched. Clickable comes before padding, so the padded area also takes taps.
    FlowRow { items.sortedBy { citation: Citation -> citation.index }.forEach { citation: Citation ->
        Row(
            Modifier.background(layoutConfig.surfaceColor, RectangleShape)
                .border(BorderStroke(1.dp, layoutConfig.borderColor), RectangleShape)
                .clickable { onItemClick(citation) }
                .padding(horizontal = 8.dp, vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(citation.index.toString(), color = layoutConfig.accentColor, style = MaterialTheme.typography.labelSmall)
            Spacer(Modifier.width(6.dp))
            // The title is capped at 190dp on one line with an ellipsis, so a long title cannot
            // widen its chip.
            Text(
                citation.title,
                Modifier.widthIn(max = 190.dp),
                color = layoutConfig.mutedTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    } }
}
