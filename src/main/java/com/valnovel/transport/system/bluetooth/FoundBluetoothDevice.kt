package com.valnovel.transport.system.bluetooth

import android.bluetooth.BluetoothDevice
import com.valnovel.transport.sources.transports.models.DeviceTransportType

/** A lock seen by the BLE scan: the device, how to talk to it, its signal, and when it was seen. */
class FoundBluetoothDevice(
    val device: BluetoothDevice,
    val type: DeviceTransportType,
    val rssi: Int,
    val name: String,
    val address: String,
    val scanRecord: ByteArray?,
) {
    private val occurredAt = System.currentTimeMillis()

    fun occurredAt(): Long = occurredAt
}
