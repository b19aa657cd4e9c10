/*
 * Holds one-off suspend actions: creating a chat session by posting a JSON body and decoding the
 * reply, saving the theme mode preference, and fetching an update manifest. Both network actions
 * switch to Dispatchers.IO. createSession lets request and decoding errors reach the caller, while
 * checkForUpdate turns every failure into null.
 */
package app.chat

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.network.ApiClient
import data.dto.SessionDto
import data.dto.LatestBuild
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal object AppActions {

    /**
     * Posts through client.execute, whereas GoogleSignIn uses executeUnauthenticated for its login
     * call; a failed request or an undecodable reply throws out of this method.
     */
    suspend fun createSession(client: ApiClient, body: JsonObject): SessionDto = withContext(Dispatchers.IO) {
        val builder = ApiClient.request("/sessions")
        builder.post(body.toString().toRequestBody(client.mediaType))
        val text = client.execute(builder)
        client.json.decodeFromString<SessionDto>(text)
    }

    suspend fun saveThemeMode(dataStore: DataStore<Preferences>, value: String) {
        dataStore.edit { it[PreferenceKeys.THEME_MODE] = value }
    }

    /** Returns the published update, or null when there is none or the check fails. */
    suspend fun checkForUpdate(client: ApiClient): AvailableUpdate? = withContext(Dispatchers.IO) {
        runCatching {
            val request = Request.Builder()
                .url(client.updateManifestUrl)
                .get()
                .build()
            // Built straight from updateManifestUrl rather than through ApiClient.request, and
            // executed without client.execute.
            val response = client.httpClient.newCall(request).execute()
            val text = response.use {
                // A non-2xx status leaves runCatching with null, and use closes the response on
                // that path too.
                if (!it.isSuccessful) return@runCatching null
                // A missing body throws here, and runCatching turns it into a null result.
                it.body!!.string()
            }
            // A manifest with versionCode 5 or lower, or with a blank url, yields null, and so
            // does JSON that fails to decode.
            val manifest = client.json.decodeFromString<LatestBuild>(text)
                .takeIf { it.versionCode > 5 && !it.url.isBlank() }
            manifest?.let { AvailableUpdate(it.version, it.url) }
        }.getOrNull()
    }
}
