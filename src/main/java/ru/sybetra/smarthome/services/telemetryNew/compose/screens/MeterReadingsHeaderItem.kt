/*
 * Builds the top item of the meter readings list from the screen state and the given readings: the
 * editable meter name, then the readings list, then the last-update info, composed in that order.
 * Name edits go out through onNameInputChanged on each change and onNameSaved on save. The
 * scanning flag both feeds the readings list and gates the update action.
 */
package ru.sybetra.smarthome.services.telemetryNew.compose.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.sybetra.smarthome.services.telemetryNew.compose.states.MeterReadingsScreenState
import ru.sybetra.smarthome.services.telemetryNew.extensions.isElehant
import ru.sybetra.smarthome.services.telemetryNew.presentation.MeterReadings

internal class MeterReadingsHeaderItem(
    private val state: MeterReadingsScreenState,
    private val onNameInputChanged: (String) -> Unit,
    private val onNameSaved: () -> Unit,
    private val readings: List<MeterReadings>,
    private val isScanning: Boolean,
    private val onUpdateReadingsClick: () -> Unit
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(lazyItem: LazyItemScope) {
        MeterName(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 32.dp),
            meterName = state.meterNameInput,
            onMeterNameChanged = onNameInputChanged,
            onMeterNameSaved = onNameSaved
        )

        ReadingsList(
            modifier = Modifier.padding(horizontal = 16.dp),
            items = readings,
            isScanning = isScanning
        )

        LastUpdateInfo(
            state = state,
            isSupportsUpdateReadings =
            state.currentDevice.isElehant() && !isScanning,
            onUpdateReadingsClick = onUpdateReadingsClick
        )
    }
}
