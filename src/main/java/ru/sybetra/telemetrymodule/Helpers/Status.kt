package ru.sybetra.telemetrymodule.Helpers

/** State of a request that an [Event] reports. */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
}
