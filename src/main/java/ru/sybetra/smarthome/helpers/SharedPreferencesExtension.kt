/*
 * Exposes one SharedPreferences string key as a Flow. On collection it registers a change listener
 * and sends the current value. It then resends whenever that key changes, and removes the listener
 * when the collector cancels.
 */
package ru.sybetra.smarthome.helpers

import android.content.SharedPreferences

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun SharedPreferences.stringFlow(key: String, defaultValue: String = ""): Flow<String> =
    callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, k ->
            if (k == key) trySend(getString(key, defaultValue) ?: defaultValue)
        }
        this@stringFlow.registerOnSharedPreferenceChangeListener(listener)

        // The listener is registered before this first read, so a change made between the two is
        // still delivered.
        trySend(getString(key, defaultValue) ?: defaultValue)

        awaitClose { this@stringFlow.unregisterOnSharedPreferenceChangeListener(listener) }
    }
