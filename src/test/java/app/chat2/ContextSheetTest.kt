/*
 * Checks the context sheet and the web search toggle, from the screen down to the chat request
 * body. Activities are launched with ActivityScenario under an empty compose rule, so a test can
 * start MainActivity twice and see what survives the first launch.
 */
package app.chat2

import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso
import app.scrapalot.next.MainActivity
import app.testing.StandIn
import app.testing.ask
import app.testing.signIn
import app.testing.waitForDescription
import app.testing.waitForText
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat's context: workspace, collections and web search. */
@RunWith(RobolectricTestRunner::class)
class ContextSheetTest {
    private val standIn = StandIn()
    private val rule = createEmptyComposeRule()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(standIn).around(rule)

    /**
     * Reads the options object nested in the last chat request. The !! operators fail if no chat
     * has been sent yet.
     */
    private fun chatOptions() = standIn.server.lastChatBody!!["scrapalot"]!!.jsonObject

    /**
     * Matches a node whose toggleable state is On or Off, as a checkbox row or a toggle reports
     * it.
     */
    private fun state(on: Boolean) = SemanticsMatcher.expectValue(SemanticsProperties.ToggleableState, if (on) ToggleableState.On else ToggleableState.Off)

    @Test
    fun theSheetPicksTheWorkspaceAndCollectionsAndTheAnswerKeepsToThem() {
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.signIn()
            rule.onNodeWithContentDescription("Context").performClick()
            rule.waitForText("The assistant picks the sources")
            // Picking another workspace replaces the listed collections with that workspace's own.
            rule.onNodeWithText("Field notes").performClick()
            rule.waitForText("River ecology")
            rule.onNodeWithText("Research").performClick()
            rule.waitForText("Astronomy")
            rule.onNodeWithText("Astronomy").performClick()
            rule.onNodeWithText("Bread baking").performClick()
            // Two collections are ticked, so the header counts 2 selected.
            rule.waitForText("2 selected")
            rule.onNode(hasText("Astronomy") and state(true)).assertExists()
            Espresso.pressBack()
            // Back closes the sheet, and the counter vanishing is the sign that it is gone.
            rule.waitUntil(5_000) { rule.onAllNodesWithText("2 selected").fetchSemanticsNodes().isEmpty() }

            // The chips of the input bar; one is removed there.
            rule.onNodeWithContentDescription("Remove Bread baking").assertExists()
            // Tapping the chip removes its collection from the selection.
            rule.onNodeWithText("Bread baking").performClick()
            rule.waitUntil(5_000) { rule.onAllNodesWithText("Bread baking").fetchSemanticsNodes().isEmpty() }

            // Only Astronomy is searched: a question about bread finds nothing there.
            rule.ask("How does dough rise in the oven?")
            rule.waitForText("Nothing in the selected documents", substring = true)
            // Only one id is sent: the one the stub data gives Astronomy.
            val astronomy = chatOptions()["collection_ids"]!!.jsonArray.single().jsonPrimitive.content
            assertEquals("ec684139-2578-4631-a50b-6e7f91d9ddd8", astronomy)

            rule.waitForDescription("Send")
            rule.onNodeWithContentDescription("Context").performClick()
            // The selection outlives the answer, so the sheet still counts one.
            rule.waitForText("1 selected")
            rule.onNodeWithText("Clear").performClick()
            rule.waitForText("The assistant picks the sources")
            // Clear unticks everything and brings back the default source text.
            rule.onNode(hasText("Astronomy") and state(false)).assertExists()
        }
    }

    @Test
    fun webSearchIsSentAndRemembered() {
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.signIn()
            rule.onNodeWithContentDescription("Web search").performClick()
            rule.ask("Which planet looks reddish?")
            rule.waitForText("Planets wander", substring = true)
            // The toggle is sent as the boolean true in the request options.
            assertEquals("true", chatOptions()["web_search_enabled"]!!.jsonPrimitive.content)
        }
        // A second launch needs no sign-in. The toggle must come back on, and the wait covers the
        // moment before the stored value loads.
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForText("Ask your library")
            rule.waitUntil(5_000) { runCatching { rule.onNodeWithContentDescription("Web search").assert(state(true)) }.isSuccess }
        }
    }
}
