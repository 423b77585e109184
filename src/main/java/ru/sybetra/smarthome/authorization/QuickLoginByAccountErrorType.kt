/*
 * Quick-login error kinds, with None as the no-error value.
 */
package ru.sybetra.smarthome.authorization

/**
 * Ошибки быстрой авторизации по аккаунту.
 */
enum class QuickLoginByAccountErrorType {
    None,
    AuthorizationFailed,
    InvalidSignature,
    RemoveUserFailed
}
