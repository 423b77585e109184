/*
 * Bundles one page of a folder's devices with its page index and size, as the paged
 * getDevicesInFolder returns.
 */
package ru.sybetra.smarthome.folders.domain.model

data class DevicesInFolderPage(
    val page: Int,
    val size: Int,
    val devices: List<FolderDevice>
)
