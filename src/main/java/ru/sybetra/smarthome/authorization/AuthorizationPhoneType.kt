/*
 * Three phone modes, where NONE means no mode is set.
 */
package ru.sybetra.smarthome.authorization

/**
 * Режим авторизации по телефону:
 *  - авторизация с помощью звонка
 *  - авторизация с помощью SMS
 *  - режим не задан.
 */
enum class AuthorizationPhoneType {

    PHONE,
    SMS,
    NONE
}
