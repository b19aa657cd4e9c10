/*
 * Application object that holds one lazily built ComposeScope and resolves string settings.
 */
package app.scrapalot.next

import android.app.Application
import app.core.ComposeScope

class ScrapalotApp : Application() {
    /**
     * Created on first read from this Application, then reused.
     */
    val container by lazy { ComposeScope(this) }

    /** A setting: its string resource, unless a JVM system property of the same name overrides it. */
    fun setting(id: Int): String = System.getProperty(resources.getResourceEntryName(id)) ?: getString(id)
}
