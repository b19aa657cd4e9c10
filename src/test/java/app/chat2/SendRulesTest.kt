/*
 * Drives SessionViewModel directly, with no compose UI, against the StandIn rule's server,
 * stepping Robolectric's main looper by hand. One test follows a question through the tool status
 * to a titled conversation and a finished, cited answer. The other makes an older history reply
 * arrive after a newer conversation was selected, and checks that the reply is ignored.
 */
package app.chat2

import android.os.Looper
import app.testing.StandIn
import data.dto.ChatRole
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** How send and the history loads apply the server's answers to the chat state. */
@RunWith(RobolectricTestRunner::class)
class SendRulesTest {
    @get:Rule
    val standIn = StandIn(chunkDelayMillis = 150)

    /** Runs the main looper, where the view model works, until [done]; [each] sees every state on the way. */
    private fun SessionViewModel.runUntil(each: (ChatUiState) -> Unit = {}, done: (ChatUiState) -> Boolean) {
        // Gives up after ten seconds with an IllegalStateException that names the last state. The
        // 5 ms sleep lets the server's threads make progress between idles.
        val end = System.currentTimeMillis() + 10_000
        while (!done(state.value)) {
            check(System.currentTimeMillis() < end) { "still waiting: ${state.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            each(state.value)
            Thread.sleep(5)
        }
    }

    @Test
    fun aQuestionGetsAShortTitleTheToolStatusAndAFinishedCitedAnswer() {
        val container = standIn.app.container
        runBlocking { container.authRepository.signIn("ada", "lovelace-1815") }
        val viewModel = SessionViewModel(container)
        val question = "Which planet looks reddish, and what gives it that colour on its surface?"
        val statuses = mutableSetOf<String>()
        // The test waits for an active workspace before it sends.
        viewModel.runUntil { it.activeWorkspaceId != null }
        viewModel.send(question)
        viewModel.runUntil({ state -> state.status?.let(statuses::add) }) { state ->
            state.messages.size == 2 && !state.streaming && state.messages.none { it.isStreaming }
        }
        val state = viewModel.state.value
        // The tool's run shows as the status line, which is gone at the end.
        assertEquals(setOf("search_documents"), statuses)
        assertNull(state.status)
        assertNull(state.error)
        // The conversation was created titled with the question's first 48 characters and an ellipsis.
        assertEquals(question.take(48) + "\u2026", state.sessions.first { it.id == state.activeSessionId }.conversationName)
        val (user, answer) = state.messages
        assertEquals(ChatRole.USER, user.role)
        assertEquals(question, user.content)
        // The answer must end with its citation marker and carry exactly one citation, number 1.
        assertTrue(answer.content, answer.content.contains("Mars shows a reddish tint") && answer.content.endsWith("[1]"))
        assertEquals(listOf(1), answer.citations.map { it.number })
        assertFalse(answer.isIncomplete)
    }

    @Test
    fun aHistoryThatArrivesAfterAnotherConversationWasOpenedIsDropped() {
        val container = standIn.app.container
        runBlocking { container.authRepository.signIn("ada", "lovelace-1815") }
        val viewModel = SessionViewModel(container)
        viewModel.runUntil { it.activeWorkspaceId != null }
        viewModel.send("How long do the phases of the Moon take?")
        viewModel.runUntil { it.messages.size == 2 && !it.streaming }
        val answered = viewModel.state.value.activeSessionId!!
        val empty = runBlocking { container.sessionService.createSession("Empty") }.id
        viewModel.resetState()
        // The answered conversation's history is held back until the empty one has loaded.
        val release = CountDownLatch(1)
        // The server holds back only the answered conversation's history request, for at most five
        // seconds, until release is counted down.
        standIn.server.beforeAnswer = { if (it == "GET /sessions/$answered/messages") release.await(5, TimeUnit.SECONDS) }
        viewModel.selectSession(answered)
        viewModel.selectSession(empty)
        // The empty conversation, selected second, finishes loading while the first request is
        // still held.
        viewModel.runUntil { !it.loadingHistory }
        release.countDown()
        val end = System.currentTimeMillis() + 1_000
        // One more second of looper steps gives the late history time to reach the view model,
        // which must drop it.
        viewModel.runUntil { System.currentTimeMillis() > end }
        val state = viewModel.state.value
        assertEquals(empty, state.activeSessionId)
        assertTrue(state.messages.toString(), state.messages.isEmpty())
        assertNull(state.error)
    }
}
