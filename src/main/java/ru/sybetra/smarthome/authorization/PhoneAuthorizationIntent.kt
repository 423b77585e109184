package ru.sybetra.smarthome.authorization

/**
 * Намерения пользователя в процессе авторизации по телефону.
 */
sealed interface PhoneAuthorizationIntent {

    /** Нажатие на кнопку звонка */
    data object OnCallClick : PhoneAuthorizationIntent

    /** Навигация назад. */
    data object NavigateBack : PhoneAuthorizationIntent

    /** Закрытие сообщения об ошибке. */
    data object CloseErrorAlert : PhoneAuthorizationIntent
}
