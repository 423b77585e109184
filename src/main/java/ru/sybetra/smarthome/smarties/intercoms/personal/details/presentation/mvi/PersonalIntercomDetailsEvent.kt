package ru.sybetra.smarthome.smarties.intercoms.personal.details.presentation.mvi

/**
 * Событие для маршрутизации или навигации.
 */
sealed interface PersonalIntercomDetailsEvent {
    /**
     * Выполнить навигацию назад.
     */
    object GoBack : PersonalIntercomDetailsEvent

    /**
     * Выполнить навигацию к изменению тарифа домофона.
     */
    object GoToChangeTariff : PersonalIntercomDetailsEvent

    /**
     * Успешно выполненное удаление домофона.
     */
    object DeletedSuccessfully : PersonalIntercomDetailsEvent
}
