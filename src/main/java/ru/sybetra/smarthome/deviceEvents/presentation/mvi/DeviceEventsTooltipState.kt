/*
 * Tooltip state: either Hidden or showing the device events screen tooltip.
 */
package ru.sybetra.smarthome.deviceEvents.presentation.mvi

sealed interface DeviceEventsTooltipState {

    data object Hidden : DeviceEventsTooltipState

    data object DeviceEventsScreen : DeviceEventsTooltipState
}
