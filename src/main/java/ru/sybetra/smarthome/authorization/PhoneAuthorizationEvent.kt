package ru.sybetra.smarthome.authorization

/**
 * События авторизации по телефону.
 */
enum class PhoneAuthorizationEvent {

    /** Переход к выбору контракта. */
    NavigateToContractSelection,

    /** Успешная авторизация по номеру телефона. */
    PhoneAuthorized,

    /** Открытие системного телефонного набора */
    OpenPhoneDialer,

    /** Навигация назад. */
    NavigateBack
}
