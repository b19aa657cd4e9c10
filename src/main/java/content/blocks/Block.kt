/*
 * Common type of parsed Markdown blocks; spacing converts spacingBefore to dp for the Spacer above
 * each block.
 */
package content.blocks

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** One parsed Markdown block; [spacingBefore] is the gap above it in dp. */
sealed interface Block {
    val spacingBefore: Int

    val spacing: Dp
        get() = spacingBefore.dp
}
