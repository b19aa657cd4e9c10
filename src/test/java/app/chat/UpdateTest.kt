/*
 * Checks the update banner end to end, and the rule AppActions.checkForUpdate applies. The first
 * test signs in, follows Download into a view intent and dismisses the banner. The second runs
 * checkForUpdate against fresh StubServer instances, each serving a chosen update record.
 */
package app.chat

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.network.ApiClient
import app.scrapalot.next.MainActivity
import app.testing.StandIn
import app.testing.signIn
import app.testing.waitForText
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubData
import stubs.server.StubServer

/** The update banner and the rule of what counts as an update. */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    private val standIn = StandIn()
    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(standIn).around(rule)

    @Test
    fun theBannerOffersTheNewerBuildAndCanBeDismissed() {
        rule.signIn()
        rule.waitForText("Version 1.1.0 is available")
        rule.onNodeWithText("Download").performClick()
        // Robolectric's shadow records the activity that Download started. It must be a view
        // intent for the build's download link from the stub data.
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://downloads.example/app-next-1.1.0.apk", intent.dataString)
        rule.onNodeWithContentDescription("Dismiss").performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Version 1.1.0 is available").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun onlyABuildAboveVersionCodeFiveWithALinkIsOffered() {
        val data = StubData.load(File("stubs/data.json"))
        // Starts its own StubServer with only the update record replaced, and points an ApiClient
        // at it while reusing StandIn's session store. finally stops the server even when the
        // check throws.
        fun check(update: StubData.Update, path: String = "/updates/latest.json"): AvailableUpdate? {
            val server = StubServer(data.copy(update = update)).start()
            try {
                val client = ApiClient(standIn.app.container.sessions, server.url, server.url + path)
                return runBlocking { AppActions.checkForUpdate(client) }
            } finally {
                server.stop()
            }
        }
        // Version code 6 with a link is offered. Code 5 is not above five, a blank link counts as
        // no link, and a missing update file yields null rather than an error.
        assertEquals(AvailableUpdate("1.2.0", "https://x/app.apk"), check(StubData.Update("1.2.0", 6, "https://x/app.apk")))
        assertNull(check(StubData.Update("1.0.0", 5, "https://x/app.apk")))
        assertNull(check(StubData.Update("1.2.0", 6, " ")))
        assertNull(check(StubData.Update("1.2.0", 6, "https://x/app.apk"), path = "/updates/missing.json"))
    }
}
