/*
 * Pairs a device id with its folder device type.
 */
package ru.sybetra.smarthome.player.model

import ru.sybetra.smarthome.folders.domain.model.FolderDeviceType

data class FolderDeviceInPlayer(
    val id: String,
    val type: FolderDeviceType,
)
