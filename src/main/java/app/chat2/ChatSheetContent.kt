/*
 * Shows a modal bottom sheet where the user picks the chat's workspace and the collections it
 * draws on. Everything it shows comes from one ChatUiState snapshot. The only state the sheet
 * keeps is the chip row's scroll position. Each tap is passed to a callback from the caller, so
 * the sheet changes only when the caller recomposes it with a new state. Each collection row is
 * drawn by CollectionToggleRow, which is checked when the collection's id is in
 * selectedCollectionIds.
 */
package app.chat2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.LocalAppColors
import data.dto.CollectionDto

/** Context bottom sheet: workspace chips, the collection list and a shortcut to clear the selection. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatSheetContent(
    state: ChatUiState,
    colors: AppColors,
    onClose: () -> Unit,
    onToggleCollection: (String) -> Unit,
    onClearCollections: () -> Unit,
    onSelectWorkspace: (String) -> Unit,
) {
    // Swiping the sheet down or tapping the scrim calls onClose; whether the sheet then leaves
    // composition is up to the caller.
    ModalBottomSheet(onDismissRequest = onClose) {
        // The navigation bar padding keeps the last list rows and the bottom spacer clear of the
        // system navigation bar.
        Column(Modifier.navigationBarsPadding()) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 12.dp, top = 18.dp, bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A weight of 1f gives the title column all the width left over, which pushes
                // Clear to the right edge.
                Column(Modifier.weight(1f)) {
                    Text("Context", style = MaterialTheme.typography.titleMedium, color = colors.textPrimary)
                    // An empty set shows the fallback text; otherwise the set's size is shown, so
                    // three selected ids read "3 selected".
                    Text(
                        if (state.selectedCollectionIds.isEmpty()) "The assistant picks the sources" else "${state.selectedCollectionIds.size} selected",
                        style = MaterialTheme.typography.labelSmall, color = colors.mutedText,
                    )
                }
                // Clear appears only when something is selected, so onClearCollections is never
                // offered for an empty set.
                if (state.selectedCollectionIds.isNotEmpty()) {
                    Text(
                        "Clear",
                        color = colors.accent,
                        style = MaterialTheme.typography.labelLarge,
                        modifier = Modifier.clickable(onClick = onClearCollections).padding(8.dp),
                    )
                }
            }

            // Workspace selector: a horizontally scrolling chip row, shown only
            // when there is more than one workspace; tapping a chip selects it.
            if (state.workspaces.size > 1) {
                // rememberScrollState lets the chips overflow sideways and keeps the scroll offset
                // across recompositions while the sheet stays composed.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState())
                        .padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    state.workspaces.forEach { ws ->
                        val selected = ws.id == state.activeWorkspaceId
                        // Modifiers apply from the outside in, so clickable comes before padding
                        // and the whole padded chip, inside the border, is the tap target.
                        Text(
                            ws.name,
                            modifier = Modifier
                                .background(if (selected) colors.accentContainer else colors.surface, RectangleShape)
                                .border(
                                    BorderStroke(
                                        1.dp,
                                        if (selected) colors.accent.copy(alpha = 0.4f) else colors.border,
                                    ),
                                    RectangleShape,
                                )
                                .clickable { onSelectWorkspace(ws.id) }
                                .padding(horizontal = 10.dp, vertical = 6.dp),
                            style = MaterialTheme.typography.labelMedium,
                            color = if (selected) colors.accent else colors.textSecondary,
                            maxLines = 1,
                        )
                    }
                }
                // This spacer sits inside the size check, so the gap exists only when the chip row
                // does.
                Spacer(Modifier.height(12.dp))
            }

            // Capping the height at 420dp makes a long collection list scroll inside the sheet
            // instead of growing it.
            LazyColumn(Modifier.heightIn(max = 420.dp)) {
                // Rows are keyed by collection id, which keeps each row's identity when the list
                // changes; LazyColumn requires these keys to be unique.
                items(state.collections, key = { it.id }) { collection ->
                    CollectionToggleRow(collection, collection.id in state.selectedCollectionIds) {
                        onToggleCollection(collection.id)
                    }
                }
            }

            Spacer(Modifier.height(12.dp))
        }
    }
}

/** A collection of the context sheet, with whether the chat uses it. */
@Composable
fun CollectionToggleRow(collection: CollectionDto, selected: Boolean, onClick: () -> Unit) {
    // toggleable with Role.Checkbox makes the whole row one accessible toggle; it ignores the new
    // value and just calls onClick, so the caller decides the result.
    Row(
        Modifier
            .fillMaxWidth()
            .toggleable(value = selected, role = Role.Checkbox, onValueChange = { onClick() })
            .padding(horizontal = 20.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(collection.name, Modifier.weight(1f), color = LocalAppColors.current.textPrimary)
        // A null onCheckedChange makes the checkbox display-only, so a tap is handled once, by the
        // row.
        Checkbox(checked = selected, onCheckedChange = null, modifier = Modifier.padding(12.dp))
    }
}
