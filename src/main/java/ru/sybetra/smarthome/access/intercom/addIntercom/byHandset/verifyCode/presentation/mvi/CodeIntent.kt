/*
 * Two intents: replace the entered code, or dismiss the PIN error.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation.mvi

sealed interface CodeIntent {

    data class ChangeCode(val newCode: String) : CodeIntent

    data object DismissPinError : CodeIntent
}
