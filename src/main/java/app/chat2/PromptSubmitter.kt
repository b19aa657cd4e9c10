package app.chat2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Submit handler; sends the trimmed prompt unless a reply is still streaming, then clears the input. */
private fun PromptSubmitter(
    viewModel: SessionViewModel,
    state: MutableState<String>,
): () -> Unit = {
    val prompt = state.value.trim()
    if (prompt.isNotEmpty() && !viewModel.state.value.streaming) {
        // The job is stored in activeJob. The input is cleared below even when nothing is sent, as
        // with a blank prompt or while a reply streams.
        viewModel.activeJob = viewModel.viewModelScope.launch { viewModel.send(prompt) }
    }
    state.value = ""
}

/** Resets the session, then clears the input. */
private fun SessionResetter(
    viewModel: SessionViewModel,
    state: MutableState<String>,
): () -> Unit = {
    viewModel.resetState()
    state.value = ""
}
