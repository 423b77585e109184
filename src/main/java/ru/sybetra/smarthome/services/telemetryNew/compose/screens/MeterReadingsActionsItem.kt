/*
 * Renders the meter's action buttons as a lazy list item, choosing them from flags on
 * state.currentDevice; both, one or neither may appear, and the LazyItemScope receiver is not
 * used.
 */
package ru.sybetra.smarthome.services.telemetryNew.compose.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ru.sybetra.smarthome.services.telemetryNew.compose.states.MeterReadingsScreenState

internal class MeterReadingsActionsItem(
    private val state: MeterReadingsScreenState,
    private val onMeterCorrectionClick: () -> Unit,
    private val showDeletionConfirmationDialog: MutableState<Boolean>
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(lazyItem: LazyItemScope) {
        if (state.currentDevice.adjustment) {
            MeterCorrectionButton(
                onMeterCorrectionClick = onMeterCorrectionClick,
            )
        }

        if (state.currentDevice.isEditable) {
            // Clicking deletes nothing here: it only sets the shared flag to true, and both
            // resetting it and confirming the deletion are left to whoever owns
            // showDeletionConfirmationDialog.
            MeterDeletionButton(
                onMeterDeletionClick = { showDeletionConfirmationDialog.value = true }
            )
        }
    }
}
