package ru.sybetra.smarthome.sberSmartHouse.presentation.mvi

/**
 * Стейт для управления SberSmartHouse
 *
 * @property isLoading            - индикатор загрузки на экране SberSDK
 * @property isError              - отображать ли сообщение об ошибочной загрузке SberSDK
 */
data class SberSmartHouseState(
    val isLoading: Boolean = false,
    val isError: Boolean = false
)
