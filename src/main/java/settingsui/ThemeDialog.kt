/*
 * Shows the appearance choice as an alert dialog with one radio row per ThemeMode entry, in
 * declaration order. The dialog keeps no state of its own: the caller passes in the current mode
 * and hears of each tap through onModeChange, so the mark moves only when the caller passes the
 * new mode back.
 */
package settingsui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import theme.ThemeMode

/** The appearance dialog: the three modes, the current one marked; a choice is saved at once. */
object ThemeDialog {
    @Composable
    fun show(mode: ThemeMode, isSystemDark: Boolean, onModeChange: (ThemeMode) -> Unit, onDismiss: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onDismiss) { Text("Done") } },
            title = { Text("Appearance") },
            text = {
                Column {
                    ThemeMode.entries.forEach { option ->
                        Row(
                            Modifier.fillMaxWidth().selectable(selected = option == mode, role = Role.RadioButton) { onModeChange(option) },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            RadioButton(selected = option == mode, onClick = null)
                            Text(label(option, isSystemDark))
                        }
                    }
                }
            },
        )
    }

    /**
     * The when covers every entry, so a new ThemeMode will not compile until it has a label.
     * SYSTEM's label names the appearance, dark or light, that it currently resolves to.
     */
    private fun label(mode: ThemeMode, isSystemDark: Boolean): String = when (mode) {
        ThemeMode.SYSTEM -> if (isSystemDark) "System (dark now)" else "System (light now)"
        ThemeMode.LIGHT -> "Light"
        ThemeMode.DARK -> "Dark"
    }
}
