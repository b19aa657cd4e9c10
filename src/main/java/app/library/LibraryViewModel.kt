/*
 * Drives the library screen from one MutableStateFlow of LibraryUiState, exposed read-only as
 * state. Creating the view model starts a chain: the workspaces load, the first one is selected,
 * and selecting a workspace loads its collections. Opening a collection loads its documents. Each
 * load runs the blocking ApiClient call on Dispatchers.IO and folds the outcome into the state. It
 * clears isLoading and, on failure, sets error through SessionViewModel.errorMessage. A later
 * successful load does not clear an earlier error.
 */
package app.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat2.SessionViewModel
import app.core.ComposeScope
import data.dto.CollectionDto
import data.dto.DocumentDto
import data.dto.WorkspaceDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** What the library screen shows. */
data class LibraryUiState(
    val isLoading: Boolean = true,
    val error: String? = null,
    val workspaces: List<WorkspaceDto> = emptyList(),
    val selectedWorkspaceId: String? = null,
    val collections: List<CollectionDto> = emptyList(),
    val openedCollection: CollectionDto? = null,
    val documents: List<DocumentDto> = emptyList(),
)

/** The workspaces, the selected workspace's collections, and the opened collection's documents. */
class LibraryViewModel(private val dependencies: ComposeScope) : ViewModel() {
    private val uiState = MutableStateFlow(LibraryUiState())
    val state: StateFlow<LibraryUiState> = uiState.asStateFlow()

    init {
        // Loading starts as soon as the view model exists, and isLoading is already true from the
        // state's default.
        viewModelScope.launch { loadWorkspaces() }
    }

    /** Loads the workspaces and selects the first. */
    private suspend fun loadWorkspaces() {
        runCatching { withContext(Dispatchers.IO) { dependencies.api.listWorkspaces() } }
            .onSuccess { response ->
                uiState.update { it.copy(workspaces = response.workspaces, isLoading = false) }
                // An empty workspace list selects nothing, so isLoading ends false with no
                // collections and the screen shows its empty message.
                response.workspaces.firstOrNull()?.let { selectWorkspace(it) }
            }
            .onFailure { e -> uiState.update { it.copy(isLoading = false, error = SessionViewModel.errorMessage(e)) } }
    }

    /** Shows [workspace]'s collections; reselecting the current one does nothing. */
    fun selectWorkspace(workspace: WorkspaceDto) {
        // Because of this guard, reloading the current workspace has to call loadCollections
        // directly.
        if (uiState.value.selectedWorkspaceId == workspace.id) return
        // The old collections are cleared first, so the previous workspace's list is not shown
        // under the new selection.
        uiState.update { it.copy(selectedWorkspaceId = workspace.id, collections = emptyList(), isLoading = true) }
        loadCollections(workspace.id)
    }

    fun loadCollections(workspaceId: String) {
        viewModelScope.launch {
            // On its own, unlike selectWorkspace, this neither clears the list nor sets isLoading,
            // so the old collections stay until the answer arrives.
            runCatching { withContext(Dispatchers.IO) { dependencies.api.listCollections(workspaceId) } }
                .onSuccess { response -> uiState.update { it.copy(collections = response.collections, isLoading = false) } }
                .onFailure { e -> uiState.update { it.copy(isLoading = false, error = SessionViewModel.errorMessage(e)) } }
        }
    }

    /** Opens [collection] and loads its documents. */
    fun openCollection(collection: CollectionDto) {
        // The documents are cleared, so a previous collection's documents are not shown while this
        // one loads.
        uiState.update { it.copy(openedCollection = collection, documents = emptyList(), isLoading = true) }
        loadDocuments(collection)
    }

    /** Back to the workspace's collections. */
    fun closeCollection() {
        // isLoading is left as it is, so closing during a document load keeps the spinner until
        // that load finishes.
        uiState.update { it.copy(openedCollection = null, documents = emptyList()) }
    }

    fun loadDocuments(collection: CollectionDto) {
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { dependencies.api.listDocuments(collection.id) } }
                .onSuccess { response -> uiState.update { it.copy(documents = response.documents, isLoading = false) } }
                .onFailure { e -> uiState.update { it.copy(isLoading = false, error = SessionViewModel.errorMessage(e)) } }
        }
    }
}
