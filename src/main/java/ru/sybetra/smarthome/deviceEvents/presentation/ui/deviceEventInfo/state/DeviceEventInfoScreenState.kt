/*
 * Holds the one UI event that this screen state carries; use copy to change it.
 */
package ru.sybetra.smarthome.deviceEvents.presentation.ui.deviceEventInfo.state

import ru.sybetra.smarthome.deviceEvents.presentation.model.EventUi

data class DeviceEventInfoScreenState(
    val event: EventUi,
)
