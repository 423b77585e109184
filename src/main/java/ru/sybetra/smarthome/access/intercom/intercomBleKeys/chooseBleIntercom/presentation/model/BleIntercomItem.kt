/*
 * Holds one selectable intercom for display: its id, optional address and preview URL.
 */
package ru.sybetra.smarthome.access.intercom.intercomBleKeys.chooseBleIntercom.presentation.model

data class BleIntercomItem(
    val id: Int,
    val address: String?,
    val previewUrl: String
)
