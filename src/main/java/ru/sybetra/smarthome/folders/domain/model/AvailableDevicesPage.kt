/*
 * Bundles one page of selectable devices with its page index and size.
 */
package ru.sybetra.smarthome.folders.domain.model

data class AvailableDevicesPage(
    val page: Int,
    val size: Int,
    val devices: List<SelectableFolderDevice>
)
