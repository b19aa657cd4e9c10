/*
 * Drives the Google button through the Compose UI, using the account sheet that StandIn installs.
 * The device's account is chosen per test through the system property, which the sheet reads at
 * each request. RuleChain puts StandIn outside the compose rule, so the server and sheet are ready
 * before MainActivity starts. The tests cover a known account, an unknown one that must confirm
 * creation, a dismissed sheet and a device with no account.
 */
package app.signin

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.scrapalot.next.MainActivity
import app.testing.StandIn
import app.testing.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.google.GoogleAccountSheet

@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {
    private val standIn = StandIn()
    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(standIn).around(rule)

    /**
     * An empty substring matches every node with text, so two calls give snapshots of everything
     * on screen that can be compared.
     */
    private fun texts() = rule.onAllNodesWithText("", substring = true).fetchSemanticsNodes().map { it.config[SemanticsProperties.Text] }

    /** Names the device's Google account (null: none) and taps the Google button (below the fold) once it is ready. */
    private fun continueWithGoogle(account: String?) {
        // This is set before the tap because the sheet reads the property only when the request
        // arrives. Clearing it leaves the device with no account.
        if (account == null) System.clearProperty(GoogleAccountSheet.ACCOUNT) else System.setProperty(GoogleAccountSheet.ACCOUNT, account)
        rule.waitForText("Continue with Google")
        rule.onNodeWithText("Continue with Google").performScrollTo().performClick()
    }

    @Test
    fun knownAccountOpensTheChat() {
        continueWithGoogle("ada@example.com")
        rule.waitForText("Ask your library")
    }

    @Test
    fun unknownAccountAsksFirstThenCreatesTheAccount() {
        continueWithGoogle("newcomer@example.com")
        rule.waitForText("Create account?")
        rule.onNodeWithText("newcomer@example.com", substring = true).assertExists()
        rule.onNodeWithText("Cancel").performClick()
        // This is asserted at once, without waiting, so Cancel has to close the dialog within the
        // same frame.
        rule.onNodeWithText("Create account?").assertDoesNotExist()

        // The second attempt asks again, since cancelling created nothing.
        continueWithGoogle("newcomer@example.com")
        rule.waitForText("Create account?")
        rule.onNodeWithText("Create account").performClick()
        rule.waitForText("Ask your library")
        // Checking the server's user list proves the account was created there, not just that the
        // chat opened.
        assertTrue("newcomer@example.com" in standIn.server.userEmails)
    }

    @Test
    fun cancelledSheetShowsNothingAndNoAccountShowsTheError() {
        rule.waitForText("Continue with Google")
        val texts = texts()
        continueWithGoogle(GoogleAccountSheet.CANCEL)
        // Waiting for the button again lets the dismissed request settle before the second
        // snapshot. That snapshot must equal the first, so no error text may have appeared.
        rule.waitForText("Continue with Google")
        assertEquals(texts, texts())

        continueWithGoogle(null)
        rule.waitForText("No Google account on this device")
    }
}
