/*
 * Quoted text block; the spacing before it defaults to 10.
 */
package content.blocks

data class QuoteBlock(
    val text: String,
    override val spacingBefore: Int = 10
) : Block
