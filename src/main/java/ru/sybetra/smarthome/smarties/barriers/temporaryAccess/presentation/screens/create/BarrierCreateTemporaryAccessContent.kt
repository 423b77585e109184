/*
 * Passes its state and intent handler through unchanged to the create-temporary-access screen and
 * holds no state of its own.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.create

import androidx.compose.runtime.Composable
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.create.models.BarrierCreateTemporaryAccessState
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.create.mvi.SmartBarrierCreateTemporaryAccessIntent

/**
 * Content of the screen that creates a barrier's temporary access; popUpAction leaves it.
 */
@Composable
fun BarrierCreateTemporaryAccessContent(
    onIntent: (SmartBarrierCreateTemporaryAccessIntent) -> Unit,
    popUpAction: () -> Unit,
    state: BarrierCreateTemporaryAccessState,
) {
    // The screen's back action is the caller's popUpAction, so the caller decides how the screen
    // is left.
    BarrierCreateTemporaryAccessScreen(
        state = state,
        onIntent = onIntent,
        onGoBack = popUpAction,
    )
}
