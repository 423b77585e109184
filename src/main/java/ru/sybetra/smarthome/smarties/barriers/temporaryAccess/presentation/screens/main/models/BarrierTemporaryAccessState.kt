/*
 * Holds everything the temporary-access screen draws at one moment. All fields are read-only, so
 * any change means building a new instance, for example with copy.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.main.models

import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierUi
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.models.SmartBarrierTemporaryKeyUi

/**
 * keys holds the barrier's temporary keys, and infoDialogState picks the info dialog.
 */
data class BarrierTemporaryAccessState(
    val isLoading: Boolean,
    val isError: Boolean,
    val smartBarrier: SmartBarrierUi,
    val keys: List<SmartBarrierTemporaryKeyUi>,
    val infoDialogState: BarrierTemporaryAccessInfoDialogState,
)
