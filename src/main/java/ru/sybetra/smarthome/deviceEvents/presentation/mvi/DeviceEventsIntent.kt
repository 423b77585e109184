/*
 * Two parameterless intents for the device events screen, compared by identity.
 */
package ru.sybetra.smarthome.deviceEvents.presentation.mvi

sealed interface DeviceEventsIntent {
    data object VisibleScreen : DeviceEventsIntent
    data object DismissCurrentTooltip : DeviceEventsIntent
}
