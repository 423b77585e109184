/*
 * A folder summary plus isAdded, which getFoldersWithDevicePresence returns for a single deviceId.
 */
package ru.sybetra.smarthome.folders.domain.model

data class FolderWithDevicePresence(
    val id: Int,
    val name: String,
    val isFavorite: Boolean,
    val deviceCount: Int,
    val isAdded: Boolean
)
