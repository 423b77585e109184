package ru.sybetra.smarthome.access.intercom.intercomBleKeys.chooseBleIntercom.presentation

import ru.sybetra.smarthome.access.intercom.intercomBleKeys.chooseBleIntercom.presentation.model.BleIntercomItem

/**
 * Состояние экрана
 *
 * @property isLoading идет загрузка устройств
 * @property isError ошибка получения устройств
 * @property bleIntercomItems список устройств
 *
 */
data class ChooseBleIntercomScreenState(
    val isLoading: Boolean,
    val isError: Boolean,
    val bleIntercomItems: List<BleIntercomItem>
)
