/*
 * Progress of saving a new distance: ready to save, saving, succeeded or failed.
 */
package ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation.mvi

enum class DistanceSettingsSavingStatus {
    CAN_SAVE,
    SAVING_NEW_RSSI,
    SUCCESS,
    ERROR_UPDATING_KEY,
}
