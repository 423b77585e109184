/*
 * Outcomes of the availability check: a failed local hour-window check, three remote verdicts, and
 * Error carrying the repository failure.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.domain.model

sealed interface HandsetCheckResult {
    data object LocalCheckFailed: HandsetCheckResult
    data object CanNotRegister: HandsetCheckResult
    data class CallAttemptsExhausted(val secondsUntilReset: Int): HandsetCheckResult
    data class CanRegister(val requestsLeft: Int): HandsetCheckResult
    data class Error(val reason: Throwable): HandsetCheckResult
}
