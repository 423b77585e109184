/*
 * Holds one folder's display data for the player, mapped from the domain model with an extra
 * in-progress flag.
 */
package ru.sybetra.smarthome.player.model

import ru.sybetra.smarthome.folders.domain.model.FolderWithDevicePresence

data class FolderWithDevicePresenceUi(
    val id: Int,
    val name: String,
    val isFavorite: Boolean,
    val deviceCount: Int,
    val isAdded: Boolean,
    val isChangingState: Boolean,
)

/**
 * Copies each domain field unchanged and always starts isChangingState as false.
 */
fun FolderWithDevicePresence.toUi(): FolderWithDevicePresenceUi {
    return FolderWithDevicePresenceUi(
        id = id,
        name = name,
        isFavorite = isFavorite,
        isAdded = isAdded,
        deviceCount = deviceCount,
        isChangingState = false,
    )
}
