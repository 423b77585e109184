package ru.sybetra.smarthome.authorization

/**
 * Тип авторизации.
 */
enum class AuthorizationType {

    /** Авторизация по номеру телефона. */
    PHONE,

    /** Авторизация по логину и паролю. */
    LOGIN,

    /** Способ авторизации не задан */
    NONE
}
