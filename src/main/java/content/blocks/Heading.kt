/*
 * Heading that holds a level and its text; spacing before defaults to 16.
 */
package content.blocks

data class HeadingBlock(
    val level: Int,
    val text: String,
    override val spacingBefore: Int = 16
) : Block
