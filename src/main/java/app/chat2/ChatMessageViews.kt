/*
 * Renders a chat transcript with Jetpack Compose. ChatMessageList turns each ChatMessage into a
 * ChatMessageItem, and each item draws a RoleHeader and then a body. User messages get plain text;
 * every other role goes through MessageBubble, which stacks optional collapsible reasoning,
 * markdown content or typing dots, an unfinished-answer notice, and citation labels. An optional
 * status line with a pulsing dot can follow the last message. All colors come from LocalAppColors,
 * and the only local state is each reasoning section's expanded flag.
 */
package app.chat2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.ExpandLess
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.scrapalot.next.R
import app.theme.ChatBubbleUser
import app.theme.LocalAppColors
import content.blocks.Markdown
import data.dto.ChatMessage
import data.dto.ChatRole
import data.dto.Citation
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

/** Body of an assistant message: optional reasoning, the answer, and its citations. */
@Composable
fun MessageBubble(message: ChatMessage, onCitationClick: (Citation) -> Unit) {
	val colors = LocalAppColors.current
    Column(modifier = Modifier.fillMaxWidth()) {
        val assistantContent = message.content
        // Null and whitespace-only reasoning are both treated as absent, so a blank string never
        // produces an empty "Reasoning" header.
        val assistantReasoning = message.reasoning?.takeIf { it.isNotBlank() }
        if (assistantReasoning != null) {
            ReasoningSection(assistantReasoning)
        }
        // Content always wins over the typing dots. With content "Hi" and isStreaming true, only
        // the markdown shows; the dots appear only while content is still empty and streaming.
        // Empty content that is not streaming draws nothing here.
        if (assistantContent.isNotEmpty()) {
            Markdown(
                message.content,
                color = colors.textPrimary,
            )
        } else if (message.isStreaming) {
            TypingDots()
        }
        // The notice needs both conditions. A partial answer flagged incomplete shows its content
        // without the notice. An empty message that is both streaming and incomplete shows the
        // dots and the notice together.
        if (message.isIncomplete && assistantContent.isEmpty()) {
            Text(
                text = "This answer didn't finish.",
                color = colors.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The spacer sits inside this check so messages without citations get no extra trailing
        // gap.
        if (message.citations.isNotEmpty()) {
            Spacer(Modifier.height(12.dp))
            MessageList(message.citations, onCitationClick)
        }
    }
}

/** Citation labels laid out in wrapping rows. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MessageList(
    list: List<Citation>,
    onCitationClick: (Citation) -> Unit,
) {
	val colors = LocalAppColors.current
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Citations are handed to LabelContent in list order, each with the shared theme colors
        // and the same click callback.
        list.forEach { label ->
            LabelContent(label, colors, onCitationClick)
        }
    }
}

/**
 * Scrolling is driven by the caller-supplied listState, so the caller owns the scroll position.
 * The caller's modifier is extended with fillMaxWidth and 24dp padding around all content.
 */
@Composable
fun ChatMessageList(
    messages: List<ChatMessage>,
    listState: LazyListState,
    status: String?,
    onCitationClick: (Citation) -> Unit,
    modifier: Modifier,
) {
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(24.dp),
    ) {
        // Each message becomes one lazy item, in the order of the messages list.
        items(messages) { message ->
            ChatMessageItem(
                message,
                onCitationClick,
            )
        }
        // The status row is appended after the last message whenever status is non-null. An empty
        // string still adds a row, holding just the pulsing dot.
        if (status != null) {
            item {
                ReasoningHeader(status)
            }
        }
    }
}

/**
 * One full-width transcript row whose background and body depend on whether the message role is
 * USER.
 */
@Composable
fun ChatMessageItem(
    message: ChatMessage,
    onCitationClick: (Citation) -> Unit,
) {
	val colors = LocalAppColors.current
    val isUser = message.role == ChatRole.USER
    // Users get the ChatBubbleUser constant in dark mode and the primary color at 25% alpha in
    // light mode. All other roles get surfaceDark or surface.
    val bubbleColor = if (isUser) {
		if (colors.isDark) ChatBubbleUser else colors.primary.copy(alpha = 0.25f)
	} else {
		if (colors.isDark) colors.surfaceDark else colors.surface
	}
    // Background comes before padding in the chain, so the 12dp and 16dp insets are filled with
    // the bubble color.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(bubbleColor, RectangleShape)
            .widthIn(min = 130.dp)
            .padding(horizontal = 12.dp, vertical = 16.dp),
    ) {
        // The raw timestamp string is passed through unchanged; parsing and formatting happen in
        // RoleHeader.
        RoleHeader(isUser, message.timestamp)
        Spacer(Modifier.height(6.dp))
        if (isUser) {
            Text(
                text = message.content,
                color = colors.textPrimary,
                style = MaterialTheme.typography.bodyMedium,
            )
        } else {
            MessageBubble(
                message,
                onCitationClick,
            )
        }
    }
}

/** Small pulsing dot. */
@Composable
fun LoadingIndicator() {
	val colors = LocalAppColors.current
    // The alpha eases from 0.25 to 1 over 700ms and back again, so one full pulse takes 1400ms and
    // repeats forever.
    val infiniteTransition = rememberInfiniteTransition(label = "status")
    val alpha = infiniteTransition.animateFloat(
        initialValue = 0.25f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(700), RepeatMode.Reverse),
        label = "alpha",
    )
    // Alpha is applied before background, so the whole accent-colored circle fades with the
    // animation.
    Box(
        modifier = Modifier
            .size(6.dp)
            .alpha(alpha.value)
            .background(colors.accent, CircleShape),
    )
}

/** Single-line status text led by a pulsing dot. */
@Composable
fun ReasoningHeader(status: String) {
	val colors = LocalAppColors.current
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LoadingIndicator()
        Spacer(Modifier.width(8.dp))
        // The text is limited to one line with an ellipsis, so a long status never grows the row's
        // height.
        Text(
            text = status,
            color = colors.textSecondary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/** Collapsible reasoning block; tapping the header toggles it. */
@Composable
fun ReasoningSection(reasoningText: String) {
	val colors = LocalAppColors.current
    // The flag is held with remember, not a saveable state, so it starts collapsed and resets
    // whenever the section leaves composition.
    var expanded by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp),
    ) {
        Row(
            modifier = Modifier.clickable { expanded = !expanded },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Reasoning",
                color = colors.mutedText,
                style = MaterialTheme.typography.labelSmall,
            )
            // The icon mirrors the state: ExpandLess while open, ExpandMore while closed.
            Icon(
                imageVector = if (expanded) Icons.Outlined.ExpandLess else Icons.Outlined.ExpandMore,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = colors.mutedText,
            )
        }
        // The reasoning text stays out of the layout while collapsed and animates in and out on
        // toggle.
        AnimatedVisibility(visible = expanded) {
            Text(
                text = reasoningText,
                color = colors.textPrimary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/** Avatar, role label and optional formatted timestamp. */
@Composable
fun RoleHeader(isUser: Boolean, timestamp: String?) {
	val colors = LocalAppColors.current
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // A 24dp circle holding a 14dp icon. The user icon is tinted secondary; the assistant icon
        // is tinted with the accent color.
        Box(
            modifier = Modifier
                .size(24.dp)
                .background(colors.avatarBackground, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = if (isUser) Icons.Outlined.Person else Icons.Outlined.AutoAwesome,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = if (isUser) colors.textSecondary else colors.accent,
            )
        }
        Spacer(Modifier.width(8.dp))
        Text(
            text = stringResource(if (isUser) R.string.chat_you else R.string.chat_ai_assistant),
            color = colors.textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.titleSmall,
        )
        // The weighted spacer takes up the leftover width, pushing the timestamp to the row's end
        // even when the label is short.
        Spacer(modifier = Modifier.weight(1f))
        // A null timestamp, or one Instant.parse rejects as not an ISO-8601 instant, ends up as
        // null, and the stamp is then simply omitted.
        val stamp = timestamp
            ?.let {
                try {
                    // The instant is shifted into the device's default zone, so the shown time is
                    // local rather than UTC.
                    Instant.parse(it).atZone(ZoneId.systemDefault()).format(TIMESTAMP_FORMATTER)
                } catch (e: DateTimeParseException) {
                    null
                }
            }
        if (stamp != null) {
            Text(
                text = stamp,
                color = colors.mutedText,
                maxLines = 1,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/** Three staggered pulsing dots shown while an answer is pending. */
@Composable
fun TypingDots() {
	val colors = LocalAppColors.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Each dot has its own transition, delayed by idx times 160ms: 0, 160 and 320ms. This
        // staggers the fades into a rippling pattern.
        repeat(3) { idx ->
            val infiniteTransition = rememberInfiniteTransition(label = "dot$idx")
            val alpha = infiniteTransition.animateFloat(
                initialValue = 0.2f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(tween(600, delayMillis = idx * 160), RepeatMode.Reverse),
                label = "dotAlpha$idx",
            )
            Box(
                modifier = Modifier
                    .size(5.dp)
                    .alpha(alpha.value)
                    .background(colors.mutedText, CircleShape),
            )
            // The spacer is skipped after the last dot (idx 2), so there are only two 4dp gaps and
            // no trailing space.
            if (idx < 2) Spacer(Modifier.width(4.dp))
        }
    }
}

/**
 * Locale.US pins the month abbreviation and the AM/PM marker regardless of device language. The
 * pattern gives an abbreviated month, an unpadded day, and 12-hour time with minutes.
 */
val TIMESTAMP_FORMATTER = DateTimeFormatter.ofPattern("MMM d, h:mm a", Locale.US)
