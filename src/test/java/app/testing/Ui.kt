/*
 * Compose test helpers shared by the UI tests. Two waits poll the semantics tree for up to 5 s for
 * a text or a content description. The sign-in and ask steps are built on those waits. signIn must
 * start on the sign-in screen and returns only once the chat and the named workspace are showing.
 */
package app.testing

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString

fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) = try {
    waitUntil(5_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
} catch (e: Throwable) { println(onRoot().printToString()); throw e }

/**
 * Unlike waitForText, this prints no tree when it times out.
 */
fun ComposeTestRule.waitForDescription(description: String) =
    waitUntil(5_000) { onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty() }

/** Signs in through the sign-in screen and waits for the chat with its workspace loaded. */
fun ComposeTestRule.signIn(username: String = "ada", password: String = "lovelace-1815", workspace: String = "Research") {
    waitForText("Sign in")
    // The fields are taken in screen order: 0 is the username and 1 the password.
    val fields = onAllNodes(hasSetTextAction())
    fields[0].performTextInput(username)
    fields[1].performTextInput(password)
    onNodeWithText("Sign in").performClick()
    waitForText("Ask your library")
    // Waiting for the workspace name as well means the chat's data has loaded, not just the
    // screen.
    waitForText(workspace)
}

/** Types [question] into the chat's field and sends it. */
fun ComposeTestRule.ask(question: String) {
    // onNode needs exactly one text field, so this fails if the screen shows none or more than
    // one.
    onNode(hasSetTextAction()).performTextInput(question)
    onNodeWithContentDescription("Send").performClick()
}
