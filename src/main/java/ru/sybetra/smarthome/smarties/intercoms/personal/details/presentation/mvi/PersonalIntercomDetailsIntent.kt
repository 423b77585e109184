package ru.sybetra.smarthome.smarties.intercoms.personal.details.presentation.mvi

/**
 * Намерение о пользовательском действии в UI.
 */
sealed interface PersonalIntercomDetailsIntent {
    /**
     * Намерение о действии пользователя на нажатие кнопки удаления домофона.
     */
    data object OnDeleteBtnClick : PersonalIntercomDetailsIntent

    /**
     * Намерение о действии пользователя на удаление домофона.
     */
    data object OnDelete : PersonalIntercomDetailsIntent

    /**
     * Намерение о действии пользователя на нажатие кнопки назад.
     */
    data object OnGoBack : PersonalIntercomDetailsIntent

    /**
     * Намерение о действии пользователя на нажатие кнопки изменения тарифа.
     */
    data object OnChangeTariffClick : PersonalIntercomDetailsIntent

    /**
     * Намерение о действии пользователя на скрытие диалога.
     */
    data object OnDismissDialog : PersonalIntercomDetailsIntent
}
