package ru.sybetra.smarthome.folders.domain.model

/**
 * Данные об устройстве, которое можно выбрать
 *
 * @property folderDevice Данные об устройстве умного дома
 * @property isSelected Выбрано ли устройство или нет
 */
data class SelectableFolderDevice(
    val folderDevice: FolderDevice,
    val isSelected: Boolean
)
