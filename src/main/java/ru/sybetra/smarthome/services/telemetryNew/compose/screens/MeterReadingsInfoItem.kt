/*
 * Shows the current device's details as a lazy list item by handing state.currentDevice to
 * MeterInfoList, with 16 dp of horizontal padding.
 */
package ru.sybetra.smarthome.services.telemetryNew.compose.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.sybetra.smarthome.services.telemetryNew.compose.states.MeterReadingsScreenState

internal class MeterReadingsInfoItem(
    private val state: MeterReadingsScreenState,
    private val onChangeAddressClick: (Int) -> Unit,
    private val onChangeResourceClick: (Int) -> Unit
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(lazyItem: LazyItemScope) {
        // The address and resource callbacks are passed straight through under new parameter
        // names, so the Int each one receives is whatever MeterInfoList reports.
        MeterInfoList(
            modifier = Modifier.padding(horizontal = 16.dp),
            currentDevice = state.currentDevice,
            onAddressChanged = onChangeAddressClick,
            onResourceChanged = onChangeResourceClick
        )
    }
}
