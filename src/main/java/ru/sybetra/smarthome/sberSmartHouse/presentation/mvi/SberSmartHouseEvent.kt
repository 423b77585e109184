package ru.sybetra.smarthome.sberSmartHouse.presentation.mvi

/**
 * Вью Ивенты
 */
sealed interface SberSmartHouseEvent {

    /**
     * Навигация назад
     */
    data object NavigateBack : SberSmartHouseEvent

    /**
     * Событие иницицализации SberSDK
     * */
    data object Init : SberSmartHouseEvent

    /**
     * Событие старта SberSDK
     * */
    data object Start : SberSmartHouseEvent
}
