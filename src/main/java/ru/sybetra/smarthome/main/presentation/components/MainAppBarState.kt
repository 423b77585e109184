/*
 * Models the app bar's three mutually exclusive states; only the default state carries a
 * notification badge count.
 */
package ru.sybetra.smarthome.main.presentation.components

sealed interface MainAppBarState {

    data class Default(
        val notificationsCountOnBadge: Int = 0
    ) : MainAppBarState

    data object NoInternet : MainAppBarState

    data object ServerUnavailable : MainAppBarState
}
