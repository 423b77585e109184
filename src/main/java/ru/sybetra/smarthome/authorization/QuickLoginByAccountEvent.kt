/*
 * Quick-login outcomes: success carries the current theme as an Int, and both failures carry no
 * data.
 */
package ru.sybetra.smarthome.authorization

sealed interface QuickLoginByAccountEvent {
    data class SuccessAuthorization(val currentTheme: Int) : QuickLoginByAccountEvent

    object NetworkFailure : QuickLoginByAccountEvent

    object ServerFailure : QuickLoginByAccountEvent
}
