/*
 * Event filter categories; ALL is the screen state's default selection.
 */
package ru.sybetra.smarthome.deviceEvents.presentation.mvi

enum class DeviceEventsType {
    ALL, INTERCOM, CAMERAS, BARRIER
}
