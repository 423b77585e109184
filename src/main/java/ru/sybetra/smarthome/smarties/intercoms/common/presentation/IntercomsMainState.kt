/*
 * Immutable state for the intercom main screen: loading and error flags, enabled features,
 * personal devices, and device states keyed by string; defaults describe an idle, empty screen.
 */
package ru.sybetra.smarthome.smarties.intercoms.common.presentation

import ru.dalmevia.camagentmodule.models.Device
import ru.sybetra.smarthome.compose.components.device.DeviceState
import ru.sybetra.smarthome.smarties.intercoms.main.domain.IntercomFeature

data class IntercomsMainState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val features: Set<IntercomFeature> = emptySet(),
    val personalIntercoms: List<Device> = emptyList(),
    val intercomsState: Map<String, DeviceState> = emptyMap(),
    val intercomsCount: Int = 0,
)
