/*
 * Runs the app's API client and ChatStream end to end against the server that StandIn starts for
 * each test. The access-token lifetime is cut to 1.5 s, so sleeping is enough to make a token
 * expire. Each test first signs in through the container's auth repository. It then calls the API
 * directly, or collects a whole ChatStream flow with toList. The checks cover the order of events
 * and the requests the server logged in `requests`.
 */
package app.network

import app.chat.ChatException
import app.chat.ChatOptions
import app.chat.ChatStream
import app.chat.CitationReceived
import app.chat.Completed
import app.chat.Delta
import app.chat.Failed
import app.chat.ToolFinished
import app.chat.ToolStarted
import app.testing.StandIn
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's API client and answer stream against the server's stand-in. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    @get:Rule
    val standIn = StandIn(accessTokenTtlMillis = 1_500)

    private val container get() = standIn.app.container

    /**
     * runBlocking turns the suspending sign-in into a plain call, so any ChatException it throws
     * fails the calling test.
     */
    private fun signIn() = runBlocking { container.authRepository.signIn("ada", "lovelace-1815") }

    @Test
    fun signInStoresTheSessionAndAWrongPasswordIsRefused() {
        try {
            runBlocking { container.authRepository.signIn("ada", "nope") }
            // fail throws AssertionError, not ChatException, so the catch below does not swallow
            // it and a successful sign-in fails the test.
            fail("signed in with a wrong password")
        } catch (e: ChatException) {
            assertEquals("Invalid username or password", e.userMessage)
        }
        signIn()
        assertTrue(container.sessions.sessionId != null)
        // The comparison is on a list, so it checks the server's order as well as the names.
        assertEquals(listOf("Research", "Field notes"), container.api.listWorkspaces().workspaces.map { it.name })
    }

    @Test
    fun anExpiredTokenIsRefreshedOnceAndTheRequestRetried() {
        signIn()
        val first = container.sessions.sessionId
        Thread.sleep(1_700)
        val sessions = container.api.sessionRequest("/sessions?page=0&pageSize=50")
        assertEquals(0L, sessions.total)
        // The stored session id differs after the call, which shows the refresh rewrote the
        // session held in `sessions`.
        assertTrue(container.sessions.sessionId != first)
        // Exactly one refresh shows that the retried request succeeded without refreshing a second
        // time.
        assertEquals(1, standIn.server.requests.count { it == "POST /auth/refresh" })

        // The stream refreshes too.
        val session = runBlocking { container.sessionService.createSession("Stars") }
        Thread.sleep(1_700)
        val events = runBlocking { ChatStream(container.api)("How do stars form?", ChatOptions(session.id, null, emptyList(), false)).toList() }
        assertTrue(events.last() == Completed && events.none { it is Failed })
        // The server's request log is cumulative, so a count of 2 means the stream made one
        // refresh of its own.
        assertEquals(2, standIn.server.requests.count { it == "POST /auth/refresh" })
    }

    @Test
    fun anAnswerStreamsWithItsToolAndCitations() {
        signIn()
        val session = runBlocking { container.sessionService.createSession("Stars") }
        val events = runBlocking {
            ChatStream(container.api)("How do stars form?", ChatOptions(session.id, null, emptyList(), true)).toList()
        }
        // The tool events come first and in this order, before any citation or text delta.
        assertEquals(ToolStarted("search_documents"), events[0])
        assertEquals(ToolFinished("search_documents"), events[1])
        val citation = events.filterIsInstance<CitationReceived>().first().citation
        assertEquals(1, citation.number)
        assertTrue(citation.page != null && !citation.snippet.isNullOrBlank() && citation.documentId != null)
        val answer = events.filterIsInstance<Delta>().joinToString("") { it.text }
        // The answer is passed as the assertion message, so a missing [1] marker prints the whole
        // text.
        assertTrue(answer, answer.contains("[1]"))
        assertEquals(Completed, events.last())
        // The request carried the options as the server reads them.
        val options = standIn.server.lastChatBody!!["scrapalot"].toString()
        // The fourth ChatOptions argument is true here, and it must show up as web_search_enabled
        // in the body.
        assertTrue(options, options.contains("\"web_search_enabled\":true") && options.contains(session.id))
    }

    @Test
    fun serverErrorsArriveAsFailed() {
        signIn()
        val unknown = runBlocking { ChatStream(container.api)("Hello", ChatOptions("no-such-session", null, emptyList(), false)).toList() }
        // An error reported by the server still ends with Completed after Failed.
        assertEquals(listOf(Failed("Unknown session"), Completed), unknown)

        runBlocking { container.authRepository.signOut() }
        val signedOut = runBlocking { ChatStream(container.api)("Hello", ChatOptions("x", null, emptyList(), false)).toList() }
        // When signed out, the flow holds only Failed, with no Completed after it.
        assertEquals(listOf(Failed("session expired")), signedOut)
    }
}
