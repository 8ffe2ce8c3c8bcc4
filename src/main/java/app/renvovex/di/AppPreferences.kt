/*
 * Declares one preferences DataStore named "app_preferences" and exposes it on every Context as
 * the dataStore extension property.
 */
package app.renvovex.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlin.properties.ReadOnlyProperty

val preferences: ReadOnlyProperty<Context, DataStore<Preferences>> = preferencesDataStore("app_preferences")

val Context.dataStore by preferences
