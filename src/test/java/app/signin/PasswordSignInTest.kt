/*
 * Signs in through MainActivity's username and password fields. A wrong password must show the
 * server's error text, and replacing it with the right one must open the chat.
 */
package app.signin

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.scrapalot.next.MainActivity
import app.testing.StandIn
import app.testing.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PasswordSignInTest {
    private val standIn = StandIn()
    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(standIn).around(rule)

    @Test
    fun wrongPasswordShowsTheErrorAndTheRightOneOpensTheChat() {
        rule.waitForText("Sign in")
        // The fields are found by their set-text action. Index 0 is the username and index 1 the
        // password, in screen order.
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("ada")
        fields[1].performTextInput("wrong")
        rule.onNodeWithText("Sign in").performClick()
        rule.waitForText("Invalid username or password")

        // performTextReplacement replaces the wrong password, where performTextInput would append
        // to it.
        fields[1].performTextReplacement("lovelace-1815")
        rule.onNodeWithText("Sign in").performClick()
        rule.waitForText("Ask your library")
    }
}
