/*
 * Holds everything the authorization screen shows as one immutable value: the selected modes,
 * validation error, loading and alert flags, and the entered phone, prefix, password and login.
 * The defaults form the initial state, with no mode selected and mode switching allowed. Because
 * it is a data class, changes are made with copy.
 */
package ru.sybetra.smarthome.authorization.model

import ru.sybetra.smarthome.authorization.AuthorizationPhoneType
import ru.sybetra.smarthome.authorization.AuthorizationType
import ru.sybetra.smarthome.authorization.AuthorizationValidationErrorType

data class AuthorizationScreenState(
    val authType: AuthorizationType = AuthorizationType.NONE,
    val phoneAuthType: AuthorizationPhoneType = AuthorizationPhoneType.NONE,
    val errorType: AuthorizationValidationErrorType = AuthorizationValidationErrorType.None,
    val isLoading: Boolean = false,
    val isPasswordVisible: Boolean = false,
    val canChangeAuthType: Boolean = true,
    val showErrorAlert: Boolean = false,
    val showForgotPasswordAlert: Boolean = false,
    val phoneNumber: String? = null,
    val phonePrefix: String? = null,
    val password: String? = null,
    val login: String? = null,
    val countryId: Int? = null,
    val errorText: String? = null,
    val isForgotPasswordButtonVisible: Boolean = false
)
