/*
 * Attaches one Preferences DataStore file, named scrapalot_appearance, to every Context.
 */
@file:JvmName("AppearanceSettings")

package app.chat

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.appearanceStore by preferencesDataStore(name = "scrapalot_appearance")
