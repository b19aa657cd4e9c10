/*
 * Builds the chat screen around one SessionViewModel: its state flow feeds the drawer, the
 * conversation and the context sheet, and their callbacks go back into the view model. Local
 * remembered holders for the draft text, the selected citation, the update and the two overlay
 * flags decide which overlays are composed. An update check runs once when the screen enters
 * composition. Theme mode comes from the settings store and is read only while the appearance
 * dialog is open.
 */
package app.chat2

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.chat.AppActions
import app.chat.AvailableUpdate
import app.core.ComposeScope
import app.theme.LocalAppColors
import app.ui.UpdateBanner
import data.dto.Citation
import kotlinx.coroutines.launch
import settingsui.ThemeDialog
import theme.ThemeMode

/** The chat screen: drawer, conversation, input, and the context, citation and appearance overlays. */
@Composable
fun ChatScreen(dependencies: ComposeScope, onOpenLibrary: () -> Unit, onSignedOut: () -> Unit) {
    // The factory runs only when the owner holds no SessionViewModel yet, so the same instance,
    // with its state, survives recomposition and configuration changes.
    val viewModel: SessionViewModel = viewModel(factory = viewModelFactory { initializer { SessionViewModel(dependencies) } })
    val state = viewModel.stateFlow.collectAsState()
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val listState = rememberLazyListState()
    val inputText = remember { mutableStateOf("") }
    val showContextSheet = remember { mutableStateOf(false) }
    val showSettings = remember { mutableStateOf(false) }
    val selectedCitation = remember { mutableStateOf<Citation?>(null) }
    val update = remember { mutableStateOf<AvailableUpdate?>(null) }
    val context = LocalContext.current

    // Keyed on Unit, this check runs once per entry into composition; a null result shows no
    // banner.
    LaunchedEffect(Unit) { update.value = AppActions.checkForUpdate(dependencies.api) }

    // Follows the answer to the bottom while the reader is at the end of the list.
    val messages = state.value.messages
    // Re-keys on a new message and on each change in the last message's length, so it runs for
    // every streamed chunk.
    LaunchedEffect(messages.size, messages.lastOrNull()?.content?.length) {
        val first = listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0
        val count = listState.layoutInfo.totalItemsCount
        // With 10 items and a first visible index of 8, 8 >= 8 scrolls to item 9; at index 7 the
        // reader has scrolled up and the list stays put.
        if (count != 0 && first >= count - 2) listState.scrollToItem(maxOf(count - 1, 0))
    }
    // While the drawer is open, back is consumed here and drawerState goes to LoadChatCoroutine in
    // the screen's scope; with the drawer closed, back passes to the next handler.
    BackHandler(enabled = drawerState.isOpen) { scope.launch { LoadChatCoroutine(drawerState, 0).invoke(this) } }

    // Each drawer action launches drawerState.close() because closing is a suspending animation;
    // the launch returns at once, so onOpenLibrary runs without waiting for the drawer to close. A
    // new conversation also clears the draft text.
    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            DrawerContent(
                onNewConversation = {
                    viewModel.resetState()
                    inputText.value = ""
                    scope.launch { drawerState.close() }
                },
                palette = colors,
                state = state.value,
                onSelectSession = {
                    viewModel.selectSession(it)
                    scope.launch { drawerState.close() }
                },
                onDeleteSession = viewModel::deleteSession,
                onOpenLibrary = {
                    scope.launch { drawerState.close() }
                    onOpenLibrary()
                },
                onAppearance = {
                    showSettings.value = true
                    scope.launch { drawerState.close() }
                },
                onSignOut = { viewModel.signOut(onSignedOut) },
            )
        },
    ) {
        // The bar insets are taken once here, for the banner and the chat below it alike.
        Column(Modifier.statusBarsPadding()) {
            // Dismissing sets the update to null, which hides the banner until the check runs
            // again on a later entry into composition.
            update.value?.let { available ->
                UpdateBanner(
                    available.version,
                    onDownload = { runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(available.url))) } },
                    onDismiss = { update.value = null },
                )
            }
            // Receives the same state holders that the overlays below read.
            ChatScreenContent(colors, scope, drawerState, viewModel, state, inputText, listState, selectedCitation, showContextSheet)
        }
    }

    // The sheet is composed only while the flag is true; onClose clears it, and its collection and
    // workspace choices go straight to the view model.
    if (showContextSheet.value) {
        ChatSheetContent(
            state.value,
            colors,
            onClose = { showContextSheet.value = false },
            onToggleCollection = viewModel::toggleCollection,
            onClearCollections = viewModel::clearCollections,
            onSelectWorkspace = viewModel::selectWorkspace,
        )
    }
    // A non-null citation opens its sheet, and dismissal clears it; choosing another citation
    // replaces the shown one.
    selectedCitation.value?.let { CitationSheet(it) { selectedCitation.value = null } }
    if (showSettings.value) {
        // Shows SYSTEM until the store's first value arrives, and collects only while the dialog
        // is composed.
        val mode by dependencies.settingsStore.themeMode.collectAsState(ThemeMode.SYSTEM)
        // Infix and binds tighter than ==, so the night bits are masked out of uiMode first and
        // then compared with UI_MODE_NIGHT_YES.
        val isSystemDark = LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        // setThemeMode suspends, so it is launched; the dialog sees the new mode when the store
        // emits it through the collected flow.
        ThemeDialog.show(
            mode,
            isSystemDark,
            onModeChange = { scope.launch { dependencies.settingsStore.setThemeMode(it) } },
            onDismiss = { showSettings.value = false },
        )
    }
}
