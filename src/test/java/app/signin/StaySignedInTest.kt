package app.signin

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.scrapalot.next.MainActivity
import app.testing.StandIn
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

    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aRestartOpensTheChatWithoutSigningIn() {
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Sign in")
            val fields = rule.onAllNodes(hasSetTextAction())
            fields[0].performTextInput("ada")
            fields[1].performTextInput("lovelace-1815")
            rule.onNodeWithText("Sign in").performClick()
            waitForText("Ask your library")
        }

        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Ask your library")
            rule.onNodeWithText("Sign in").assertDoesNotExist()
        }
    }
}
