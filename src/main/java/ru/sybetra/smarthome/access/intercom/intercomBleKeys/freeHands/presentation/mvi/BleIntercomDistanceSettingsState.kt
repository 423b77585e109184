/*
 * Pairs the stored RSSI with an optional live RSSI and the saving status.
 */
package ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation.mvi

data class BleIntercomDistanceSettingsState(
    val savedRssi: Int,
    val currentRssi: Int?,
    val savingStatus: DistanceSettingsSavingStatus,
)
