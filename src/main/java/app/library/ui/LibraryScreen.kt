package app.library.ui

import androidx.compose.runtime.Composable
import app.core.ComposeScope

@Composable
fun LibraryScreen(dependencies: ComposeScope, onBack: () -> Unit) {
}
