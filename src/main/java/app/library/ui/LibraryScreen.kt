/*
 * Renders the library from LibraryViewModel's state in two modes: the selected workspace's
 * collection overview, and an opened collection's document list. The screen gets its view model
 * through a factory that passes in the shared ComposeScope and forwards every select, open and
 * back action to it. The body is chosen in a fixed order: the spinner while isLoading, then
 * documents when a collection is open, then an empty message, then the collections. documentTitle
 * and documentDetails turn a DocumentDto into a row's title and its one-line details.
 */
package app.library.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.core.ComposeScope
import app.library.LibraryViewModel
import app.theme.LocalAppColors
import data.dto.CollectionDto
import data.dto.DocumentDto
import errors.ErrorMessage
import errors.IconTitleSubtitle

/** The library: workspace chips, the workspace's collections, and an opened collection's documents. */
@Composable
fun LibraryScreen(dependencies: ComposeScope, onBack: () -> Unit) {
    // A factory is needed because the view model takes a constructor argument, and viewModel
    // returns the same instance across recompositions of this navigation entry.
    val viewModel: LibraryViewModel = viewModel(factory = viewModelFactory { initializer { LibraryViewModel(dependencies) } })
    val state by viewModel.state.collectAsState()
    val colors = LocalAppColors.current
    // System back closes an opened collection; otherwise it leaves the screen.
    BackHandler(enabled = state.openedCollection != null) { viewModel.closeCollection() }

    Column(Modifier.fillMaxSize().background(colors.background)) {
        val opened = state.openedCollection
        // The subtitle is the opened collection's document count, e.g. "12 documents", when that
        // count is known. Otherwise, including an opened collection with a null count, it is the
        // selected workspace's name.
        val subtitle = opened?.documentCount?.let { "$it documents" }
            ?: state.workspaces.firstOrNull { it.id == state.selectedWorkspaceId }?.name
        // The header's back arrow matches system back: it first closes an opened collection and
        // leaves the screen only from the overview.
        Header(opened?.name ?: "Library", subtitle) {
            if (state.openedCollection != null) viewModel.closeCollection() else onBack()
        }
        // The error shows above whichever body is chosen and stays until the state's error
        // changes, because nothing on this screen clears it.
        state.error?.let { ErrorMessage(it, Modifier.padding(horizontal = 12.dp, vertical = 6.dp)) }
        // Workspace chips: only on the collection overview, and only when there is a choice.
        if (opened == null && state.workspaces.size > 1) {
            Row(
                Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each chip is a styled Text, and selectWorkspace ignores taps on the one already
                // selected.
                for (workspace in state.workspaces) {
                    val selected = workspace.id == state.selectedWorkspaceId
                    Text(
                        workspace.name,
                        Modifier
                            .background(if (selected) colors.accentContainer else colors.surface)
                            .border(1.dp, if (selected) colors.primary.copy(alpha = 0.4f) else colors.border)
                            .clickable { viewModel.selectWorkspace(workspace) }
                            .padding(horizontal = 10.dp, vertical = 6.dp),
                        color = if (selected) colors.primary else colors.mutedText,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
        }
        // weight(1f) gives the body all the height left below the header, the error and the chips.
        Box(Modifier.weight(1f)) {
            when {
                // Loading comes first, so an opened collection shows the spinner until its
                // documents arrive.
                state.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = colors.primary, strokeWidth = 2.dp)
                }
                opened != null -> DocumentList(state.documents)
                // Reached on the overview once loading ends with no collections, including after a
                // failed load, when the error message shows above it.
                state.collections.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    IconTitleSubtitle(Icons.Outlined.Folder, "No collections here", "Collections you create on the web show up in this list.", null)
                }
                else -> CollectionList(state.collections, viewModel::openCollection)
            }
        }
    }
}

/** The screen's top bar: back, then the title over an optional subtitle. */
@Composable
private fun Header(title: String, subtitle: String?, onBack: () -> Unit) {
    val colors = LocalAppColors.current
    // statusBarsPadding keeps the header below the status bar.
    Column(Modifier.fillMaxWidth().statusBarsPadding()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = "Back", tint = colors.textPrimary)
            }
            Column(Modifier.weight(1f)) {
                Text(title, color = colors.textPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleMedium)
                if (subtitle != null) {
                    Text(subtitle, color = colors.textSecondary, maxLines = 1, style = MaterialTheme.typography.labelSmall)
                }
            }
            // Keeps the title's ellipsis 8 dp from the row's end.
            Spacer(Modifier.width(8.dp))
        }
        HorizontalDivider(color = colors.border)
    }
}

/**
 * Lists collections as tappable rows ending in a chevron. A blank description is treated as
 * absent, and descriptions are cut to two lines.
 */
@Composable
private fun CollectionList(collections: List<CollectionDto>, onOpen: (CollectionDto) -> Unit) {
    val colors = LocalAppColors.current
    // navigationBarsPadding keeps the last rows above the navigation bar.
    LazyColumn(Modifier.fillMaxSize().navigationBarsPadding()) {
        // No key is given, so rows are identified by their position in the list.
        items(collections) { collection ->
            Row(
                Modifier.fillMaxWidth().clickable { onOpen(collection) }.padding(horizontal = 16.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(Modifier.weight(1f)) {
                    Text(collection.name, color = colors.textPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyLarge)
                    collection.description?.takeIf { it.isNotBlank() }?.let {
                        Text(it, color = colors.textSecondary, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
                    }
                }
                Icon(Icons.AutoMirrored.Outlined.KeyboardArrowRight, contentDescription = null, modifier = Modifier.size(18.dp), tint = colors.textSecondary)
            }
            HorizontalDivider(color = colors.divider)
        }
    }
}

/**
 * Shows the opened collection's documents, or a centred empty message when there are none. The
 * rows are not clickable.
 */
@Composable
private fun DocumentList(documents: List<DocumentDto>) {
    val colors = LocalAppColors.current
    if (documents.isEmpty()) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            IconTitleSubtitle(Icons.Outlined.Folder, "Empty collection", "Nothing has been uploaded here yet.", null)
        }
        // The early return skips the LazyColumn, so the empty message fills the box instead.
        return
    }
    LazyColumn(Modifier.fillMaxSize().navigationBarsPadding()) {
        // Rows are keyed by document id, so ids must be unique within the list, because LazyColumn
        // throws on a duplicate key.
        items(documents, key = { it.id }) { document ->
            Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 13.dp)) {
                Text(documentTitle(document), color = colors.textPrimary, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyLarge)
                // The details line is left out when documentDetails returns null.
                documentDetails(document)?.let { Text(it, color = colors.textSecondary, style = MaterialTheme.typography.bodySmall) }
            }
            HorizontalDivider(color = colors.divider)
        }
    }
}

/** The row's title: the title, else the file name, else "Untitled"; blank counts as missing. */
internal fun documentTitle(document: DocumentDto): String =
    listOf(document.title, document.fileName, document.filename).firstOrNull { !it.isNullOrBlank() } ?: "Untitled"

/** The row's details: pages, size, and the processing status with its progress, joined by " · "; null when none. */
internal fun documentDetails(document: DocumentDto): String? {
    val details = mutableListOf<String>()
    // Null, zero and negative page counts are all dropped.
    document.pageCount?.takeIf { it > 0 }?.let { details += "$it pages" }
    document.fileSize?.takeIf { it > 0 }?.let { bytes ->
        details += when {
            // Sizes use binary units. 1,610,612,736 bytes shows "1.5 GB", and 1,572,864 bytes (1.5
            // MB) rounds half up to "2 MB" because MB and KB have no decimals. Under 512 bytes
            // shows "0 KB". String.format uses the default locale, so the decimal separator may be
            // a comma.
            bytes >= 1_073_741_824 -> String.format("%.1f GB", bytes / 1_073_741_824.0)
            bytes >= 1_048_576 -> String.format("%.0f MB", bytes / 1_048_576.0)
            else -> String.format("%.0f KB", bytes / 1024.0)
        }
    }
    // Blank statuses and "completed" in any letter case are left out, and any other status is
    // shown as the server sent it.
    document.processingStatus?.takeIf { it.isNotBlank() && !it.equals("completed", ignoreCase = true) }?.let { status ->
        // Progress shows only strictly between 0 and 100, cut to a whole number.
        val progress = document.jobProgress?.takeIf { it > 0.0 && it < 100.0 }
        // Status "processing" with progress 42.7 gives "processing 42%", while progress 0, 100 or
        // null gives just "processing".
        details += if (progress != null) "$status ${progress.toInt()}%" else status
    }
    // With 12 pages, 2,097,152 bytes and status "queued", the result is "12 pages · 2 MB ·
    // queued".
    return details.takeIf { it.isNotEmpty() }?.joinToString(" \u00b7 ")
}
