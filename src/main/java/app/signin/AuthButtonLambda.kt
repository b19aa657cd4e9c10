package app.signin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Label of the create-account dialog's confirm button. */
val createAccountButton: @Composable RowScope.() -> Unit = { Text("Create account") }

/** Label of the create-account dialog's dismiss button. */
val cancelButton: @Composable RowScope.() -> Unit = { Text("Cancel") }
