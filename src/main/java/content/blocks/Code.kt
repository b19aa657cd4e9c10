/*
 * Code block that holds raw code text, with a default spacing before of 10.
 */
package content.blocks

data class CodeBlock(
    val code: String,
    override val spacingBefore: Int = 10
) : Block
