/*
 * Checks that parseInline drops the underscores around a word and italicises only that word.
 * Underscores inside snake_case stay as plain text and start no italic span.
 */
package content.blocks

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import org.junit.Assert.assertEquals
import org.junit.Test

/** The inline Markdown of the chat's answers. */
class InlineMarkdownTest {
    @Test
    fun anUnderscoredWordIsItalicAndTheTextAfterItIsNot() {
        val text = parseInline("Orbits are _roughly_ circular, as in snake_case", Color.Black)
        assertEquals("Orbits are roughly circular, as in snake_case", text.text)
        val italic = text.spanStyles.filter { it.item.fontStyle == FontStyle.Italic }
        assertEquals(listOf("roughly"), italic.map { text.text.substring(it.start, it.end) })
    }
}
