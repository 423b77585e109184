/*
 * Immutable snapshot of the device events screen. The defaults give a screen that is not loading
 * and has no error, an empty event list, the ALL filter and no tooltip.
 */
package ru.sybetra.smarthome.deviceEvents.presentation.mvi

import ru.sybetra.smarthome.deviceEvents.presentation.model.EventListItem

data class DeviceEventsScreenState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val events: List<EventListItem> = listOf(),
    val selectedFilter: DeviceEventsType = DeviceEventsType.ALL,
    val tooltipState: DeviceEventsTooltipState = DeviceEventsTooltipState.Hidden,
)
