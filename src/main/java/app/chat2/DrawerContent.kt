/*
 * Builds the navigation drawer as one vertical column: a header with the app title and optional
 * username, a "New conversation" entry, a scrolling list of sessions, and fixed Library,
 * Appearance and Sign out entries. It keeps no state of its own. Everything it shows comes from
 * ChatUiState and AppColors, and every tap goes back up through the callback parameters, so the
 * caller decides what selecting, deleting or signing out does.
 */
package app.chat2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Logout
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.LocalLibrary
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.DrawerItem

@Composable
fun DrawerContent(
    onNewConversation: () -> Unit,
    palette: AppColors,
    state: ChatUiState,
    onSelectSession: (String) -> Unit,
    onDeleteSession: (String) -> Unit,
    onOpenLibrary: () -> Unit,
    onAppearance: () -> Unit,
    onSignOut: () -> Unit,
) = ModalDrawerSheet {
    // fillMaxSize gives the weighted list below a bounded height to share. The status-bar inset
    // keeps the header out from under the system bar.
    Column(
        modifier = Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.statusBars),
    ) {
        Column(
            modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 12.dp),
        ) {
            Text(
                text = "Scrapalot",
                color = palette.textPrimary,
                style = MaterialTheme.typography.titleLarge,
            )
            // When username is null, the title stands alone in the header.
            state.username?.let {
                Text(
                    text = it,
                    color = palette.mutedText,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
        DrawerItem(Icons.Outlined.Add, "New conversation", onNewConversation)
        // The 1dp strip is the divider, and the 8dp vertical padding spaces it from the items
        // around it.
        Spacer(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(palette.divider, RectangleShape),
        )
        // weight(1f) gives the list only the height left after the fixed items, so the bottom
        // entries stay pinned and only the sessions scroll.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // Both lambdas take a session item and pass only its id to the callbacks.
            ConversationItemContent(state.sessions, state, { onSelectSession(it.id) }, { onDeleteSession(it.id) })
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(palette.divider, RectangleShape),
        )
        DrawerItem(Icons.Outlined.LocalLibrary, "Library", onOpenLibrary)
        DrawerItem(Icons.Outlined.Palette, "Appearance", onAppearance)
        // Only the last entry takes the navigation-bar inset, which keeps it clear of the system
        // bar.
        DrawerItem(
            Icons.AutoMirrored.Outlined.Logout,
            "Sign out",
            onSignOut,
            Modifier.windowInsetsPadding(WindowInsets.navigationBars),
        )
    }
}
