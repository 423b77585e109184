package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.mvi

/**
 * Data class, so two states with the same field values compare equal.
 */
internal data class StartHandsetCallScreenState(
    val fullAddress: String,
    val isLoading: Boolean,
    val isError: Boolean,
    val isAccessRestricted: Boolean,
    val secondsUntilNextAttempt: Int?,
    val isTimeWarningShown: Boolean,
    val isLastAttemptWarningShown: Boolean,
)
