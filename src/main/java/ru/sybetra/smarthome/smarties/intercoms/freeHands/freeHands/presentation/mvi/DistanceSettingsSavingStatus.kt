/*
 * Lists the save progress values held in BleIntercomDistanceSettingsState.savingStatus for the
 * distance settings.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.mvi

/**
 * CAN_SAVE means no save is running, and SUCCESS or ERROR_UPDATING_KEY report the outcome of a
 * SAVING_NEW_RSSI save.
 */
internal enum class DistanceSettingsSavingStatus {
    /** Состояние, когда можно сохранить (нет загрузки). */
    CAN_SAVE,

    /** Идет процесс сохранения нового RSSI. */
    SAVING_NEW_RSSI,

    /** Сохранение завершилось успехом. */
    SUCCESS,

    /** Произошла ошибка при обновлении ключа. */
    ERROR_UPDATING_KEY,
}
