/*
 * Lays out the chat screen as a full-height column with a top bar, an optional error banner, a
 * weighted message area and an input bar. It reads ChatUiState from the given State. It writes
 * back only through the hoisted MutableStates and SessionViewModel calls, so the caller owns the
 * input text, the selected citation and the context-sheet flag. Sending and starting a new
 * conversation both clear the input text after the view model call.
 */
package app.chat2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Chat
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.input.ChatInputBar
import app.theme.AppColors
import data.dto.Citation
import app.topbar.ChatTopBar
import errors.ErrorMessage
import errors.IconTitleSubtitle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ChatScreenContent(
    colors: AppColors,
    scope: CoroutineScope,
    drawerState: DrawerState,
    viewModel: SessionViewModel,
    uiState: State<ChatUiState>,
    inputText: MutableState<String>,
    listState: LazyListState,
    selectedCitation: MutableState<Citation?>,
    showContextSheet: MutableState<Boolean>
) {
    val state by uiState
    Column(
        Modifier
            .fillMaxSize()
            .background(colors.background)
            .statusBarsPadding()
    ) {
        // Falls back to the fixed title when no session's id matches activeSessionId, or when the
        // matching session has a null conversationName.
        val activeTitle = state.sessions.firstOrNull { it.id == state.activeSessionId }?.conversationName
            ?: "New conversation"
        // Stays null when no workspace matches, and ChatTopBar receives that null unchanged.
        val activeWorkspaceName = state.workspaces.firstOrNull { it.id == state.activeWorkspaceId }?.name
        ChatTopBar(
            activeTitle,
            activeWorkspaceName,
            { scope.launch { drawerState.open() } },
            {
                // Resetting the view model and clearing the local text together give a new
                // conversation an empty input field.
                viewModel.resetState()
                inputText.value = ""
            }
        )
        val error = state.error
        if (error != null) {
            ErrorMessage(error, Modifier.padding(horizontal = 12.dp, vertical = 6.dp))
            // The effect restarts only when the error value changes, so clearError is requested
            // once for each distinct error after the banner is composed.
            LaunchedEffect(error) { viewModel.clearError() }
        }

        // weight(1f) gives the message area all the height left after the top bar, the banner and
        // the input bar.
        Box(Modifier.weight(1f)) {
            // The prompt shows only while history is not loading, so an empty list during loading
            // renders ChatMessageList instead.
            if (state.messages.isEmpty() && !state.loadingHistory) {
                AskLibraryPrompt()
            } else {
                // The status is passed only while streaming; otherwise the list gets null.
                ChatMessageList(
                    state.messages,
                    listState,
                    if (state.streaming) state.status else null,
                    { selectedCitation.value = it },
                    Modifier.fillMaxSize()
                )
            }
        }

        // The selected-collections argument keeps the order of state.collections, filtered to ids
        // in selectedCollectionIds.
        ChatInputBar(
            inputText.value,
            { inputText.value = it },
            {
                // The text is read before it is cleared, so the view model receives what was
                // typed; clearing first would send an empty string.
                viewModel.send(inputText.value)
                inputText.value = ""
            },
            viewModel::cancelActiveJob,
            state.streaming,
            state.webSearch,
            viewModel::toggleWebSearch,
            state.collections.filter { it.id in state.selectedCollectionIds },
            { showContextSheet.value = true },
            viewModel::toggleCollection,
            Modifier.navigationBarsPadding()
        )
    }
}

@Composable
private fun AskLibraryPrompt() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        IconTitleSubtitle(
            Icons.AutoMirrored.Outlined.Chat,
            "Ask your library",
            "Pick collections with the book icon to ground the answer in your documents, or just ask.",
            null
        )
    }
}
