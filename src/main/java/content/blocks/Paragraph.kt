/*
 * Paragraph of text as a block, with a spacing before of 10 by default.
 */
package content.blocks

data class ParagraphBlock(
    val text: String,
    override val spacingBefore: Int = 10
) : Block
