/*
 * A JUnit rule that gives each test its own server and a clean app. before starts the server and
 * routes the app's base and update URLs to it. It then installs the account sheet and empties both
 * DataStores. after stops the server, so each test's server runs only for that test.
 */
package app.testing

import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.chat.appearanceStore
import app.chat.dataStore
import app.scrapalot.next.ScrapalotApp
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import stubs.google.GoogleAccountSheet
import stubs.server.StubData
import stubs.server.StubServer

/**
 * Starts the stand-in server for one test on a free loopback port and points the app's settings at
 * it, and puts the Google account sheet stand-in on the device with no account. Use it as the outer
 * rule, so it runs before the activity starts.
 */
class StandIn(
    private val data: StubData = StubData.load(File("stubs/data.json")),
    private val accessTokenTtlMillis: Long = 60_000,
    private val chunkDelayMillis: Long = 5,
) : ExternalResource() {
    /**
     * This is lateinit and set only in before, so reading it outside a running rule throws.
     */
    lateinit var server: StubServer

    /**
     * This looks up the Robolectric application on every read and casts it to ScrapalotApp.
     */
    val app: ScrapalotApp get() = ApplicationProvider.getApplicationContext()

    override fun before() {
        server = StubServer(data, accessTokenTtlMillis = accessTokenTtlMillis, chunkDelayMillis = chunkDelayMillis).start()
        // The URLs are passed as system properties, and the update manifest is served by the same
        // server under /updates/latest.json.
        System.setProperty("api_base_url", server.url)
        System.setProperty("update_manifest_url", server.url + "/updates/latest.json")
        System.clearProperty(GoogleAccountSheet.ACCOUNT)
        // The property is cleared before install, so a value left by an earlier test cannot leak
        // into this one.
        GoogleAccountSheet.install(app)
        // The DataStores outlive a test under Robolectric: each test starts signed out with default settings.
        runBlocking {
            app.dataStore.edit { it.clear() }
            app.appearanceStore.edit { it.clear() }
        }
    }

    override fun after() {
        server.stop()
    }
}
