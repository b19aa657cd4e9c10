/*
 * Checks the theme by reading real pixels. NATIVE graphics mode lets Robolectric draw the decor
 * view into a bitmap. The tests then wait until a sampled pixel equals the background of
 * LightColors or DarkColors. One test picks Dark from the menu and relaunches to see it kept.
 * Another runs under the night qualifier with nothing stored. A third writes raw names into the
 * appearance store to check how settingsStore reads them.
 */
package app.theme

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import app.chat.PreferenceKeys
import app.chat.appearanceStore
import app.scrapalot.next.MainActivity
import app.testing.StandIn
import app.testing.signIn
import app.testing.waitForText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import theme.ThemeMode

/** The theme: chosen in the Appearance dialog, applied at once, kept, or following the system. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppearanceTest {
    private val standIn = StandIn()
    private val rule = createEmptyComposeRule()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(standIn).around(rule)

    /** The colour drawn at the screen's left edge, halfway down: the screen's background. */
    private fun ActivityScenario<MainActivity>.background(): Int {
        // onActivity runs the block on the main thread and returns after it, so the pixel is set
        // before it is returned.
        var pixel = 0
        onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The sample is at column 2 and half the view's height, read as an ARGB Int.
            pixel = bitmap.getPixel(2, view.height / 2)
        }
        return pixel
    }

    private fun ActivityScenario<MainActivity>.waitForBackground(colors: AppColors) =
        rule.waitUntil(5_000) { rule.waitForIdle(); background() == colors.background.toArgb() }

    @Test
    fun darkAppliesAtOnceAndAfterARestart() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.signIn()
            // With no night qualifier and nothing stored, the first launch must draw the light
            // background.
            scenario.waitForBackground(LightColors)
            rule.onNodeWithContentDescription("Menu").performClick()
            rule.onNodeWithText("Appearance").performClick()
            rule.onNodeWithText("Dark").performClick()
            scenario.waitForBackground(DarkColors)
            rule.onNodeWithText("Done").performClick()
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.waitForText("Ask your library")
            // Only a fresh launch with the store untouched shows dark, which proves the choice was
            // written to the appearance store.
            scenario.waitForBackground(DarkColors)
        }
    }

    @Test
    @Config(qualifiers = "night")
    fun systemFollowsTheNightMode() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.waitForText("Sign in")
            scenario.waitForBackground(DarkColors)
        }
    }

    @Test
    fun storedNamesMatchWithoutRegardToCaseAndUnknownOnesMeanSystem() {
        val store = standIn.app.container.settingsStore
        fun stored(name: String?): ThemeMode = runBlocking {
            // This writes the raw string directly, bypassing setThemeMode, or removes the key when
            // the name is null.
            standIn.app.appearanceStore.edit { if (name == null) it.remove(PreferenceKeys.THEME_MODE) else it[PreferenceKeys.THEME_MODE] = name }
            store.themeMode.first()
        }
        assertEquals(ThemeMode.DARK, stored("DARK"))
        assertEquals(ThemeMode.LIGHT, stored("Light"))
        // "sepia" is not a mode name, so it reads as SYSTEM, just as a missing key does.
        assertEquals(ThemeMode.SYSTEM, stored("sepia"))
        assertEquals(ThemeMode.SYSTEM, stored(null))
        // Finally, this checks the round trip through setThemeMode and themeMode.
        runBlocking { store.setThemeMode(ThemeMode.LIGHT) }
        assertEquals(ThemeMode.LIGHT, runBlocking { store.themeMode.first() })
    }
}
