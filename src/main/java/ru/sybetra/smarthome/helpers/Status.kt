package ru.sybetra.smarthome.helpers

/** State of a request or a loaded list. */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
}
