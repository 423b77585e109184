/*
 * Holds one stored BLE key with its code, preferred RSSI and optional SKUD id.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.domain.model

data class BleSkudKey(
    val uuid: String,
    val relatedSkudId: Int?,
    val key: Int,
    val code: String,
    val preferredRssi: Int,
)
