/*
 * Bullet list item that holds its text; spacing before defaults to 4.
 */
package content.blocks

data class BulletBlock(
    val text: String,
    override val spacingBefore: Int = 4
) : Block
