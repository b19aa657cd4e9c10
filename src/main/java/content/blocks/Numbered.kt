/*
 * Numbered list item that holds its number and text; spacing before defaults to 4.
 */
package content.blocks

data class NumberedBlock(
    val number: Int,
    val text: String,
    override val spacingBefore: Int = 4
) : Block
