package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.mvi

import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.model.BleIntercomDisplayData

/**
 * Состояние экрана ключа БИ-домофона.
 */
internal data class BleIntercomKeyScreenState(
    /**
     * Данные о БИ-домофоне для отображения.
     */
    val intercomDisplayData: BleIntercomDisplayData?,

    /**
     * Флаг состояния переключателя на экране.
     */
    val isSwitchOn: Boolean,

    /**
     * Состояние сохранения ключа.
     */
    val keySavedState: KeyPersistenceState,

    /**
     * Флаг, отвечающий за отображение диалога с сообщением о локации.
     */
    val isLocationDialogShown: Boolean,

    /**
     * Состояние для плашки с предупреждением (может отсутствовать).
     */
    val bannerState: BleIntercomWarningBannerState?,

    /**
     * Состояние для диалога с настройками дистанции.
     */
    val distanceSettingsState: BleIntercomDistanceSettingsState?,
)
