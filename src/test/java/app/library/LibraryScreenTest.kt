/*
 * Checks the library screen from the chat through workspaces, collections and documents. It also
 * tests the formatting helpers documentDetails and documentTitle directly on DocumentDto values.
 * The screen tests rely on the StandIn rule's data for names and counts.
 */
package app.library

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.library.ui.documentDetails
import app.library.ui.documentTitle
import app.scrapalot.next.MainActivity
import app.testing.StandIn
import app.testing.signIn
import app.testing.waitForText
import data.dto.DocumentDto
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryScreenTest {
    private val standIn = StandIn()
    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(standIn).around(rule)

    /**
     * Signs in and opens the library from the drawer menu. Callers wait for its first text
     * themselves.
     */
    private fun openLibrary() {
        rule.signIn()
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onNodeWithText("Library").performClick()
    }

    @Test
    fun collectionsThenDocumentsThenBackToTheChat() {
        openLibrary()
        rule.waitForText("Astronomy")
        rule.onNodeWithText("Field notes").assertExists()
        rule.onAllNodesWithText("Research").assertCountEquals(2) // the chip and the header's subtitle
        rule.onNodeWithText("Doughs, starters and ovens").assertExists()

        rule.onNodeWithText("Bread baking").performClick()
        rule.waitForText("Oven Spring and Crust")
        rule.onNodeWithText("2 documents").assertExists()
        // A document's details join pages, size and processing status with middle dots.
        rule.onNodeWithText("2 pages · 2 MB · processing 40%").assertExists()
        rule.onNodeWithText("sourdough-notes.pdf").assertExists()
        rule.onNodeWithText("3 pages · 793 KB").assertExists()

        // System back closes the collection, the header's back leaves the library.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForText("Astronomy")
        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitForText("Ask your library")
    }

    @Test
    fun anotherWorkspaceAndAnEmptyCollection() {
        openLibrary()
        rule.waitForText("Astronomy")
        rule.onNodeWithText("Field notes").performClick()
        rule.waitForText("River ecology")
        rule.onNodeWithText("Astronomy").assertDoesNotExist()

        rule.onNodeWithText("Research").performClick()
        rule.waitForText("Drafts")
        rule.onNodeWithText("Drafts").performClick()
        rule.waitForText("Empty collection")
        rule.onNodeWithText("0 documents").assertExists()
        rule.onNodeWithText("Nothing has been uploaded here yet.").assertExists()
    }

    @Test
    fun sizesAndTitles() {
        fun size(bytes: Long?) = documentDetails(DocumentDto("d", fileSize = bytes))
        // 1_073_741_824 bytes is exactly 1024 cubed, shown in GB with one decimal. One byte less
        // stays in MB and rounds 1023.99 up to 1024.
        assertEquals("1.0 GB", size(1_073_741_824))
        assertEquals("1024 MB", size(1_073_741_823))
        assertEquals("1 MB", size(1_048_576))
        // In the same way, 1_048_575 bytes rounds to 1024 KB, while 500 bytes rounds down to 0 KB.
        // A size of zero gives no details at all.
        assertEquals("1024 KB", size(1_048_575))
        assertEquals("0 KB", size(500))
        assertEquals(null, size(0))

        assertEquals("Reading the Night Sky", documentTitle(DocumentDto("d", title = "Reading the Night Sky", fileName = "night-sky.pdf")))
        // A blank title falls back to fileName, and the filename field is read too. When nothing
        // usable is left, the title is Untitled.
        assertEquals("night-sky.pdf", documentTitle(DocumentDto("d", title = " ", fileName = "night-sky.pdf")))
        assertEquals("scan.tiff", documentTitle(DocumentDto("d", filename = "scan.tiff")))
        assertEquals("Untitled", documentTitle(DocumentDto("d", title = "", fileName = " ")))
    }

    @Test
    fun pagesAndProcessingStatus() {
        fun details(pages: Int? = null, status: String? = null, progress: Double? = null) =
            documentDetails(DocumentDto("d", pageCount = pages, processingStatus = status, jobProgress = progress))
        // A completed status is dropped whatever its case, and its progress is ignored. Zero pages
        // or a blank status give null.
        assertEquals("3 pages", details(pages = 3, status = "completed", progress = 50.0))
        assertEquals(null, details(pages = 0, status = "Completed"))
        assertEquals(null, details(status = " "))
        // Progress 42.9 shows as 42%, truncated. A progress of 0 or 100 is left out, leaving just
        // the status.
        assertEquals("processing 42%", details(status = "processing", progress = 42.9))
        assertEquals("processing", details(status = "processing", progress = 100.0))
        assertEquals("queued", details(status = "queued", progress = 0.0))
    }
}
