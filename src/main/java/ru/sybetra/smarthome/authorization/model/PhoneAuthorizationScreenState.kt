/*
 * Defaults describe an idle screen: not loading, no error alert, call UI marked DONE.
 */
package ru.sybetra.smarthome.authorization.model

import ru.sybetra.smarthome.authorization.CallUiState

data class PhoneAuthorizationScreenState(
    val isLoading: Boolean = false,
    val showErrorAlert: Boolean = false,
    val uiState: CallUiState = CallUiState.DONE
)
