/*
 * Runs whatever save callback the State holds at the moment the enclosing disposable effect is
 * torn down.
 */
package ru.sybetra.smarthome.smarties.elevators.components

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State

class SaveOnDispose(private val currentSaveIfNeeded: State<() -> Unit>) : DisposableEffectResult {
    override fun dispose() {
        currentSaveIfNeeded.value.invoke()
    }
}
