package ru.sybetra.smarthome.compose.components.device

/** State of a device's action button (open a door, a barrier, copy a reading...). */
enum class DeviceState {
    /** Ready: the button takes clicks. */
    DEFAULT,

    /** Waiting for the device before the action can be sent. */
    PENDING,

    /** The action is being sent. */
    PROCESSING,

    /** Loading the device's data. */
    LOADING,

    /** The action succeeded. */
    SUCCESS,

    /** The action failed. */
    ERROR,

    /** The device can't act now. */
    INACTIVE,
}
