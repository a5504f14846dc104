package com.elrono.show.repository.util.pref

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * One SharedPreferences entry holding a String? or a Boolean; reads give [default] while it is
 * absent, and writing null removes it.
 */
class DefaultValuePreference<T>(
    private val prefs: SharedPreferences,
    private val key: String,
    private val default: T
) {

    @Suppress("UNCHECKED_CAST")
    var value: T
        get() = if (default is Boolean) prefs.getBoolean(key, default) as T
            else prefs.getString(key, default as String?) as T
        set(value) {
            val editor = prefs.edit()
            when (value) {
                null -> editor.remove(key)
                is Boolean -> editor.putBoolean(key, value)
                else -> editor.putString(key, value as String)
            }
            editor.apply()
        }

    /**
     * Emits the current value, then the value after each change of this key.
     */
    val flow: Flow<T>
        get() = callbackFlow {
            // The preferences hold listeners weakly; awaitClose keeps this one alive while collected.
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
                if (changed == key) trySend(value)
            }
            prefs.registerOnSharedPreferenceChangeListener(listener)
            send(value)
            awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
        }
}
