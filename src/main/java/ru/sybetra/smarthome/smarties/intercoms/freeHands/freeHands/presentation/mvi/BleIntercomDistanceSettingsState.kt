/*
 * Holds the distance dialog state that BleIntercomKeyScreenState keeps in its nullable
 * distanceSettingsState.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.mvi

/**
 * savedRssi always has a value, while currentRssi is null when no measurement is available.
 */
internal data class BleIntercomDistanceSettingsState(
    /** Текущее сохраненное значение RSSI. */
    val savedRssi: Int,

    /** Текущий измеренный RSSI. Может быть null. */
    val currentRssi: Int?,

    /** Статус сохранения. */
    val savingStatus: DistanceSettingsSavingStatus,
)
