/*
 * Attaches the Preferences DataStore that SessionRepository reads and edits to Context.
 */
@file:JvmName("SessionDataStore")

package app.chat

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore by preferencesDataStore(name = "scrapalot_session")
