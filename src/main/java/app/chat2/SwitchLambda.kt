package app.chat2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Shows [text] in a padded row as the content of a lazy list item. */
@Composable
private fun LazyItemScope.SwitchLambda(text: String) {
    // Equal 12dp padding on every side around the item text.
    Row(Modifier.padding(horizontal = 12.dp, vertical = 12.dp)) {
        ItemText(text)
    }
}
