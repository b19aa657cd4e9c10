/*
 * Drives the chat screen from a fresh MainActivity against the StandIn rule's server. The tests
 * cover asking and streaming, stopping, reopening and deleting conversations, a server error,
 * client registration and sign-out. Each test signs in first, then checks both what the screen
 * shows and what the server recorded, through standIn.server.requests or the app container's api.
 */
package app.chat2

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import app.scrapalot.next.MainActivity
import app.testing.StandIn
import app.testing.ask
import app.testing.signIn
import app.testing.waitForDescription
import app.testing.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat from the app's start against the server's stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    /**
     * A 30 ms gap between streamed chunks keeps an answer running long enough for Stop to be
     * pressed mid-stream.
     */
    private val standIn = StandIn(chunkDelayMillis = 30)
    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(standIn).around(rule)

    /**
     * The drawer counts as open once Sign out is displayed. assertIsDisplayed throws until then,
     * and runCatching turns that into another poll.
     */
    private fun openDrawer() {
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.waitUntil(5_000) { runCatching { rule.onNodeWithText("Sign out").assertIsDisplayed() }.isSuccess }
    }

    @Test
    fun askingStreamsTheAnswerAndACitationOpensItsDetail() {
        rule.signIn()
        rule.ask("Which planet looks reddish?")
        rule.waitForText("Planets wander", substring = true)
        // Send replaces Stop again only when the stream has ended, so waiting for it means the
        // answer is complete.
        rule.waitForDescription("Send")
        // The first chip is citation 1; its sheet shows the title, page and excerpt.
        rule.onAllNodesWithText("Reading the Night Sky")[0].performClick()
        rule.waitForText("Page 2")
        rule.waitForText("Mars shows a reddish tint", substring = true)
        // The question became the conversation's title.
        rule.onNodeWithText("Which planet looks reddish?", useUnmergedTree = true)
    }

    @Test
    fun stopEndsTheStreamAndTheServerStopsToo() {
        rule.signIn()
        rule.ask("Tell me about stars, planets, the moon and eclipses")
        rule.waitForDescription("Stop")
        rule.waitForText("Here is what", substring = true)
        rule.onNodeWithContentDescription("Stop").performClick()
        rule.waitForDescription("Send")
        // The regex matches a POST to the stop endpoint of any session id.
        rule.waitUntil(5_000) { standIn.server.requests.any { it.matches(Regex("POST /sessions/.+/stop")) } }
        // The server kept only what it had streamed.
        val session = standIn.app.container.api.sessionRequest("/sessions?page=0&pageSize=50").sessions.single()
        val stored = standIn.app.container.api.getMessages(session.id).messages.last().content
        // No [3] citation marker in the stored text means the server kept the answer cut short.
        // The stored content serves as the failure message.
        assertTrue(stored, !stored.contains("[3]"))
    }

    @Test
    fun conversationsListOpenWithTheirHistoryAndDelete() {
        rule.signIn()
        rule.ask("How long do the phases of the Moon take?")
        rule.waitForText("twenty-nine", substring = true)
        rule.waitForDescription("Send")
        rule.onNodeWithContentDescription("New conversation").performClick()
        rule.waitForText("Ask your library")
        rule.ask("Which planet is the brightest?")
        rule.waitForText("Planets wander", substring = true)
        rule.waitForDescription("Send")

        openDrawer()
        rule.waitForText("How long do the phases of the Moon take?")
        rule.onNodeWithText("How long do the phases of the Moon take?").performClick()
        // History: the question, the answer, its reasoning and citations.
        rule.waitForText("Reasoning")
        rule.waitForText("twenty-nine", substring = true)
        // The second conversation's answer must not appear, which shows the history on screen
        // belongs only to the conversation opened.
        assertTrue(rule.onAllNodesWithText("Planets wander", substring = true).fetchSemanticsNodes().isEmpty())
        rule.onNodeWithText("Reasoning").performClick()
        rule.waitForText("Searched", substring = true)

        openDrawer()
        // Index 1 picks the second row's delete button. The wait that follows shows it belongs to
        // the Moon conversation.
        rule.onAllNodesWithContentDescription("Delete conversation")[1].performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("How long do the phases of the Moon take?").fetchSemanticsNodes().isEmpty() }
        // Exactly one DELETE reached the server, and one conversation remains there.
        assertEquals(1, standIn.server.requests.count { it.startsWith("DELETE /sessions/") })
        assertEquals(1, standIn.app.container.api.sessionRequest("/sessions?page=0&pageSize=50").sessions.size)
    }

    @Test
    fun aServerErrorShowsTheBannerAndTheUnfinishedAnswer() {
        rule.signIn()
        rule.ask("Which planet looks reddish?")
        rule.waitForText("Planets wander", substring = true)
        rule.waitForDescription("Send")
        // The conversation is deleted elsewhere; the next question goes to a session the server no longer has.
        val api = standIn.app.container.api
        val id = api.sessionRequest("/sessions?page=0&pageSize=50").sessions.single().id
        // Deleting through the api leaves the screen still pointing at the removed id.
        api.sessionRequest("/sessions/$id", "DELETE")
        // The banner stays for a few seconds: the clock moves by hand so the test sees it.
        rule.onNode(hasSetTextAction()).performTextInput("And Venus?")
        // With the clock paused, the banner's timer cannot run out while the test polls.
        rule.mainClock.autoAdvance = false
        rule.mainClock.advanceTimeByFrame()
        rule.onNodeWithContentDescription("Send").performClick()
        rule.waitUntil(5_000) {
            // Each poll advances one frame, so the paused clock still lets the screen recompose
            // with the error.
            rule.mainClock.advanceTimeByFrame()
            rule.onAllNodesWithText("Unknown session").fetchSemanticsNodes().isNotEmpty()
        }
        // Two seconds after the banner appears, it is still there.
        rule.mainClock.advanceTimeBy(2_000)
        rule.onNodeWithText("Unknown session").assertExists()
        rule.mainClock.autoAdvance = true
        // Finds the scrollable message list by its You label, then scrolls to the note that marks
        // the unfinished answer.
        rule.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("You")))
            .performScrollToNode(hasText("This answer didn't finish."))
    }

    @Test
    fun theChatScreenRegistersThisClient() {
        rule.signIn()
        rule.waitUntil(5_000) { standIn.server.registeredClients.isNotEmpty() }
        // The registered client id must be exactly 32 digits, and only one registration may be
        // sent.
        assertTrue(standIn.server.registeredClients.single().matches(Regex("\\d{32}")))
    }

    @Test
    fun signOutReturnsToSignIn() {
        rule.signIn()
        openDrawer()
        // The drawer names the signed-in user.
        rule.waitForText("ada")
        rule.onNodeWithText("Sign out").performClick()
        rule.waitForText("Sign in")
        // Sign-out clears the session id held by the container's sessions.
        assertEquals(null, standIn.app.container.sessions.sessionId)
    }
}
