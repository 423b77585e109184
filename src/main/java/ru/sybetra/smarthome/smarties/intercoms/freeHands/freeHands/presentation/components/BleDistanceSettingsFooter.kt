/*
 * Describes the states a BLE distance settings footer can be in: loading, success, an error
 * carrying text, or a save button.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.components

sealed interface BleDistanceSettingsFooter {
    data object Loading : BleDistanceSettingsFooter
    data object Success : BleDistanceSettingsFooter
    data class Error(val text: String) : BleDistanceSettingsFooter
    data object SaveButton : BleDistanceSettingsFooter
}
