/*
 * Hands the paged barriers, the barrier state and the intent handler unchanged to the selection
 * screen and keeps no state, so the paging and refreshing stay with whoever owns the
 * LazyPagingItems.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.select

import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierState
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierUi
import ru.sybetra.smarthome.smarties.barriers.main.presentation.mvi.SmartBarrierIntent

/**
 * Content of the barrier choice for a temporary access: the paged barrier list screen.
 */
@Composable
fun TemporaryAccessBarrierContent(
    barriers: LazyPagingItems<SmartBarrierUi>,
    state: SmartBarrierState,
    onIntent: (SmartBarrierIntent) -> Unit,
    onBack: () -> Unit,
) {
    // onGoBack is the caller's onBack as is.
    SelectTemporaryAccessBarrierScreen(
        state = state,
        barriers = barriers,
        onIntent = onIntent,
        onGoBack = onBack,
    )
}
