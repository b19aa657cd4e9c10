/*
 * Checks that a sign-in survives a restart. The first launch signs in and is closed, and the
 * second must open straight onto the chat. The empty compose rule attaches to whichever activity
 * ActivityScenario launches, so one rule serves both launches. StandIn clears the DataStores only
 * before the test, so the session written by the first launch is still there for the second.
 */
package app.signin

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import app.scrapalot.next.MainActivity
import app.testing.StandIn
import app.testing.signIn
import app.testing.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StaySignedInTest {
    private val standIn = StandIn()
    private val rule = createEmptyComposeRule()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(standIn).around(rule)

    @Test
    fun aRestartOpensTheChatWithoutSigningIn() {
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.signIn()
        }

        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForText("Ask your library")
            rule.onNodeWithText("Sign in").assertDoesNotExist()
        }
    }
}
