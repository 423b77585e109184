/*
 * Field validation results; None means no error, with separate and combined empty login/password
 * cases.
 */
package ru.sybetra.smarthome.authorization

/**
 * Типизированные ошибки валидации полей авторизации.
 */
enum class AuthorizationValidationErrorType {
    None,
    PhoneEmptyOrInvalid,
    GeneralErrorPhone,
    LoginEmpty,
    PasswordEmpty,
    LoginAndPasswordEmpty,
    GeneralErrorLogin,
    BadRequest
}
