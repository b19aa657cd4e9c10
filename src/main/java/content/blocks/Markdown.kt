/*
 * Parses a Markdown string line by line into a list of blocks, then renders each block with
 * spacing above it. Inline markup goes through parseInline. The parser keeps three pieces of
 * state: the open paragraph, whether a code fence is open, and the fenced text. Any new block
 * first flushes the open paragraph. Lists, quotes and headings each take exactly one line. The
 * list, quote and code renderers are plain composables that Markdown calls in its loop.
 */
package content.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors

/**
 * Leading whitespace, then -, * or +, then at least one whitespace character; group 1 is the item
 * text. A line of "---" has no space after the first dash, so it is read as paragraph text.
 */
val bulletPattern = Regex("""^\s*[-*+]\s+(.*)""")

/**
 * Digits then . or ), as in "3) item"; group 1 is the number and group 2 the text.
 */
val orderedPattern = Regex("""^\s*(\d+)[.)]\s+(.*)""")

/**
 * One to six # at the very start of the line, then whitespace. "#tag" and seven # are not
 * headings.
 */
val headingPattern = Regex("""^(#{1,6})\s+(.*)""")

/** Renders a small subset of Markdown: headings, lists, quotes, code fences and inline emphasis. */
@Composable
fun Markdown(
    markdown: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
) {
    // Parsing reruns only when the markdown changes; color is applied at render time, not stored
    // in blocks.
    val blocks = remember(markdown) {
        val out = mutableListOf<Block>()
        val paragraph = StringBuilder()
        var inFence = false
        // Fenced lines are kept untrimmed, so code indentation survives.
        val fence = StringBuilder()

        // Emits the pending paragraph if it holds any text, and always empties it. Every block
        // type calls this first, so paragraph text keeps its place in document order.
        fun flushParagraph() {
            if (paragraph.toString().isNotBlank()) {
                out.add(ParagraphBlock(paragraph.toString().trim()))
            }
            paragraph.clear()
        }

        // lines() splits on \n, \r\n and \r, so Windows line endings leave no stray \r.
        markdown.lines().forEach { line ->
            when {
                // Indented fences count too. Any text after the backticks on the opening line,
                // such as a language tag, is dropped.
                line.trimStart().startsWith("```") -> {
                    // Any line starting with backticks closes an open fence, even one with more
                    // text after them.
                    if (inFence) {
                        // Each fenced line was added with a newline, so trimEnd drops the last one
                        // and any trailing blank lines.
                        out.add(CodeBlock(fence.toString().trimEnd()))
                        fence.clear()
                        inFence = false
                    } else {
                        flushParagraph()
                        inFence = true
                    }
                }
                // Inside a fence every line, blank or Markdown-looking, is copied as code.
                inFence -> fence.appendLine(line)
                // A blank line ends the paragraph and adds nothing itself; block spacing alone
                // separates the blocks.
                line.isBlank() -> flushParagraph()
                        else -> {
                    // The checks run in the order heading, bullet, numbered, quote. The first
                    // match wins, and return@forEach skips to the next line.
                    headingPattern.find(line)?.let { m ->
                        flushParagraph()
                        // The level is the count of #: "### Notes" gives level 3 and text "Notes".
                        out.add(
                            HeadingBlock(
                                level = m.groupValues[1].length,
                                text = m.groupValues[2].trim(),
                            )
                        )
                        return@forEach
                    }
                    // The pattern needs whitespace after the marker, so a line starting with
                    // "**bold**" is not read as a bullet.
                    bulletPattern.find(line)?.let { m ->
                        flushParagraph()
                        out.add(BulletBlock(text = m.groupValues[1].trim()))
                        return@forEach
                    }
                    orderedPattern.find(line)?.let { m ->
                        flushParagraph()
                        // A number too large for Int, such as 99999999999, fails toIntOrNull and
                        // is shown as 1. "007." shows as 7.
                        out.add(
                            NumberedBlock(
                                number = m.groupValues[1].toIntOrNull() ?: 1,
                                text = m.groupValues[2].trim(),
                            )
                        )
                        return@forEach
                    }
                    // Each quoted line becomes its own block; consecutive quote lines are not
                    // merged.
                    if (line.trimStart().startsWith(">")) {
                        flushParagraph()
                        // Only one > is removed, so ">> x" keeps "> x" as its text.
                        out.add(QuoteBlock(line.trimStart().removePrefix(">").trim()))
                        return@forEach
                    }
                    // Consecutive plain lines join into one paragraph with a single space; only a
                    // blank line or another block type ends it.
                    if (paragraph.isNotEmpty()) paragraph.append(' ')
                    // Example: "one" followed by "  two" becomes "one two".
                    paragraph.append(line.trim())
                }
            }
        }
        // An unclosed fence still renders its content at end of input, but only when that content
        // is not blank.
        if (inFence && fence.toString().isNotBlank()) {
            out.add(CodeBlock(fence.toString().trimEnd()))
        }
        // A paragraph that runs to the last line is emitted here.
        flushParagraph()
        out
    }

    // color reaches every block except code, which uses the palette's code colors and shows
    // Markdown markers literally.
    Column(modifier = modifier) {
        blocks.forEachIndexed { index, block ->
            if (index > 0) {
                // The gap above a block comes from that block's own spacing, and the first block
                // gets none.
                Spacer(Modifier.height(block.spacing))
            }
            when (block) {
                is HeadingBlock -> {
                    // Levels 1 and 2 get their own title styles; levels 3 to 6 all share
                    // titleSmall.
                    val style = when (block.level) {
                        1 -> MaterialTheme.typography.titleLarge
                        2 -> MaterialTheme.typography.titleMedium
                        else -> MaterialTheme.typography.titleSmall
                    }
                    Text(
                        parseInline(block.text, color),
                        style = style,
                        color = color,
                    )
                }
                is ParagraphBlock -> Text(
                    parseInline(block.text, color),
                    color = color,
                    style = MaterialTheme.typography.bodyLarge,
                )
                is BulletBlock -> renderListItem("•", block.text, color)
                is NumberedBlock -> renderListItem("${block.number}.", block.text, color)
                is QuoteBlock -> renderBlockQuote(block.text, color)
                is CodeBlock -> renderCodeBlock(block.code)
            }
        }
    }
}

@Composable
fun renderListItem(marker: String, text: String, color: Color) {
    // Top alignment keeps the marker beside the first line when the item text wraps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 2.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Markers longer than two characters, such as "10." or "100.", get the wider 26dp column;
        // "•" and "9." fit in 18dp.
        Text(
            marker,
            modifier = Modifier.width(if (marker.length > 2) 26.dp else 18.dp),
            color = LocalAppColors.current.mutedText,
            style = MaterialTheme.typography.bodyLarge,
        )
        Text(
            parseInline(text, color),
            color = color,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

@Composable
fun renderBlockQuote(text: String, color: Color) {
    val theme = LocalAppColors.current
    Row(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Left rule
        Spacer(
            modifier = Modifier
                .width(2.dp)
                .height(20.dp)
                .background(theme.accent.copy(alpha = 0.5f))
        )
        // The parsed spans carry color, so the mutedText set on this Text shows only where that
        // color is Unspecified.
        Text(
            parseInline(text, color),
            modifier = Modifier.padding(start = 10.dp),
            color = theme.mutedText,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

@Composable
fun renderCodeBlock(text: String) {
    val theme = LocalAppColors.current
    // Inside the horizontal scroll, long code lines scroll sideways instead of wrapping. The
    // padding comes after the scroll, so it moves with the content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(theme.codeBackground)
            .horizontalScroll(rememberScrollState())
            .padding(12.dp),
    ) {
        // The code is shown as-is, with no inline parsing, so * and ` stay visible.
        Text(
            text,
            color = theme.codeColor,
            style = MaterialTheme.typography.bodySmall.copy(
                fontSize = 13.sp,
                fontFamily = FontFamily.Monospace,
                lineHeight = 19.sp,
            ),
        )
    }
}

/**
 * Scans the text once, left to right, with three toggles for bold, italic and code. Each toggle
 * first flushes the buffered run as a span with the styles active at that moment. Example: "a
 * **b** `c`" gives the spans "a " plain, "b" bold, " " plain and "c" monospace. Inside code only a
 * backtick acts, so * and _ are literal there.
 */
fun parseInline(text: String, color: Color): AnnotatedString = buildAnnotatedString {
    // Minimal `**bold**`, `*italic*`, and inline `code` support.
    val builder = StringBuilder()
    var i = 0
    var bold = false
    var italic = false
    var code = false
    // Toggling two markers in a row leaves the builder empty, and this check keeps that from
    // producing an empty span.
    fun flush() {
        if (builder.isNotEmpty()) {
            // Styles combine, so bold inside italic gives a bold italic span.
            withStyle(
                SpanStyle(
                    color = color,
                    fontWeight = if (bold) FontWeight.Bold else null,
                    fontStyle = if (italic) FontStyle.Italic else null,
                    fontFamily = if (code) FontFamily.Monospace else null,
                )
            ) {
                append(builder.toString())
            }
        }
        builder.clear()
    }
    while (i < text.length) {
        when {
            // The two-character check must come before the single '*' branch, so "**" toggles bold
            // instead of toggling italic twice.
            text.startsWith("**", i) && !code -> {
                flush()
                bold = !bold
                i += 2
            }
            // A backtick always toggles code, so the next backtick closes it.
            text[i] == '`' -> {
                flush()
                code = !code
                i++
            }
            text[i] == '*' && !code -> {
                flush()
                italic = !italic
                i++
            }
            // An underscore opens italic only at the start of the text or right after a space, and
            // closes it only before the end or a character that is not a letter or digit, so
            // "snake_case" stays literal.
            text[i] == '_' && !code && (if (italic) i + 1 == text.length || !text[i + 1].isLetterOrDigit()
                else i == 0 || text[i - 1] == ' ') -> {
                flush()
                italic = !italic
                i++
            }
            else -> {
                builder.append(text[i])
                i++
            }
        }
    }
    // A marker that is never closed keeps its style to the end of the text; this emits whatever is
    // left.
    flush()
}
