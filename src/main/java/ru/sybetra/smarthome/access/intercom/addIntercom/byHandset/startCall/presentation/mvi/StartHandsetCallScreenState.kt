/*
 * Immutable screen state in which every field has a default, so the no-argument constructor gives
 * an empty, idle, warning-free state that data-class copy can update.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.mvi

data class StartHandsetCallScreenState(
    val fullAddress: String = "",
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isAccessRestricted: Boolean = false,
    val secondsUntilNextAttempt: Int? = null,
    val isTimeWarningShown: Boolean = false,
    val isLastAttemptWarningShown: Boolean = false,
)
