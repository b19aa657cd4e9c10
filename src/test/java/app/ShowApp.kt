/*
 * Launches MainActivity under Robolectric against the StandIn rule's server. With the user and
 * password system properties it signs in first. It then prints every semantics root and saves a
 * PNG screenshot of the decor view.
 */
package app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.isRoot
import app.scrapalot.next.MainActivity
import app.testing.StandIn
import app.testing.signIn
import app.testing.waitForText
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app (not part of the test suite: the name does not end in Test):
 *   mvn -q test -Dtest=ShowApp [-Duser=ada -Dpassword=lovelace-1815]
 * starts the server's stand-in, then MainActivity under Robolectric against it; with a user it signs in
 * first. Prints the screen's text tree and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ShowApp {
    /**
     * The RuleChain puts standIn outside the compose rule, so the server is up before the activity
     * starts and stays up until after it ends.
     */
    private val standIn = StandIn()
    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(standIn).around(rule)

    @Test
    fun show() {
        println("stand-in server: ${standIn.server.url}")
        val user = System.getProperty("user")
        // With no user property it only waits for the sign-in screen. A user given without a
        // password signs in with an empty one.
        if (user != null) rule.signIn(user, System.getProperty("password").orEmpty()) else rule.waitForText("Sign in")
        rule.waitForIdle()
        // Each root is printed on its own, because dialogs and popups form separate roots.
        // Int.MAX_VALUE keeps every depth of the tree.
        rule.onAllNodes(isRoot()).fetchSemanticsNodes().indices.forEach { println(rule.onAllNodes(isRoot())[it].printToString(Int.MAX_VALUE)) }
        val out = File(System.getProperty("screenshot", "target/screenshot.png"))
        rule.runOnUiThread {
            val view = rule.activity.window.decorView
            // The bitmap takes the decor view's pixel size. Under the configured 360 by 640 dp at
            // xhdpi, which is twice mdpi, that comes to 720 by 1280. Native graphics mode is what
            // makes draw fill in real pixels.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val image = BufferedImage(bitmap.width, bitmap.height, BufferedImage.TYPE_INT_ARGB)
            image.setRGB(0, 0, bitmap.width, bitmap.height, pixels, 0, bitmap.width)
            ImageIO.write(image, "png", out)
            println("screenshot: ${out.absolutePath} (${bitmap.width}x${bitmap.height})")
        }
    }
}
