/*
 * Ends an effect by reporting the main screen as no longer visible, sending VisibleScreen(false)
 * when the effect leaves composition.
 */
package ru.sybetra.smarthome.main.presentation

import androidx.compose.runtime.DisposableEffectResult
import ru.sybetra.smarthome.main.presentation.mvi.MainIntent

class MainContentOnDispose(
    private val onIntent: (MainIntent) -> Unit,
) : DisposableEffectResult {
    override fun dispose() {
        onIntent(MainIntent.VisibleScreen(false))
    }
}
