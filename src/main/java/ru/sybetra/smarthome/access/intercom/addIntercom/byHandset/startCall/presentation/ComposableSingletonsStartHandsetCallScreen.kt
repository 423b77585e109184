/*
 * Holds one composable lambda that draws the start-call screen with fixed sample state, a null
 * navigator and do-nothing callbacks.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation

import androidx.compose.runtime.Composable
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.mvi.StartHandsetCallScreenState

@Suppress("unused")
object `ComposableSingletons$StartHandsetCallScreenKt` {
    /**
     * Arguments are positional, so reordering the state constructor's parameters changes which
     * flag each false sets.
     */
    internal val lambda_1: @Composable () -> Unit = {
        StartHandsetCallScreen(
            navigator = null,
            state = StartHandsetCallScreenState(
                "Город, улица Примерная 10, 5",
                false,
                false,
                false,
                null,
                false,
                false
            ),
            onIntent = {},
            onBack = {}
        )
    }
}
