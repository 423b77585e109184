package ru.sybetra.ucamsmodule.Helpers

/**
 * State of a barrier's open button: can be pressed, is held after pressing, or is unavailable.
 */
enum class StateOpenButton {
    OPENED,
    ACTIONED,
    DISABLED,
}
