/*
 * What the elevators fragment asks of its view model after an error: load again, or forget the
 * error once it is shown.
 */
package ru.sybetra.smarthome.smarties.elevators.presentation

sealed interface ElevatorIntent {
    data object Retry : ElevatorIntent
    data object ClearError : ElevatorIntent
}
