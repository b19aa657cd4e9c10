/*
 * Wraps NavigationDrawerItem as a plain action row.
 */
package app.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** One action row of the navigation drawer. */
@Composable
fun DrawerItem(icon: ImageVector, label: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Selected is always false, so no row is highlighted. The icon has no content description
    // because the label already names the action.
    NavigationDrawerItem(
        label = { Text(label) },
        selected = false,
        onClick = onClick,
        modifier = modifier,
        icon = { Icon(icon, contentDescription = null) },
    )
}
