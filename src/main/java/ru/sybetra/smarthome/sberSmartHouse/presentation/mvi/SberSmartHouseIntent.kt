package ru.sybetra.smarthome.sberSmartHouse.presentation.mvi

/**
 * Интент для управления SberSmartHouse
 */
sealed interface SberSmartHouseIntent {

    /**
     * Закрыть экран (Навигация назад)
     */
    data object CloseScreen : SberSmartHouseIntent

    /**
     * Повторная инициализация SberSDK при ошибочном запуске
     * */
    data object RestartInit : SberSmartHouseIntent
}
