/*
 * Queued GATT operations share one abstract base, so a queue holds any of them and reads the
 * target device; characteristic operations add service and characteristic UUIDs, and Connect adds
 * a Context.
 */
package com.valnovel.ble.central.callback

import android.bluetooth.BluetoothDevice
import android.content.Context
import java.util.UUID

/** One GATT operation in CentralBleManager's queue; each names the device it is for. */
abstract class CentralGattEvent {
    abstract val device: BluetoothDevice

    data class Connect(override val device: BluetoothDevice, val context: Context) : CentralGattEvent()

    data class Disconnect(override val device: BluetoothDevice) : CentralGattEvent()

    /**
     * Not a data class, so two writes compare equal only when they are the same object, whatever
     * their payload.
     */
    class CharacteristicWrite(
        override val device: BluetoothDevice,
        val serviceUuid: UUID,
        val characteristicUuid: UUID,
        val payload: ByteArray,
    ) : CentralGattEvent()

    data class CharacteristicRead(
        override val device: BluetoothDevice,
        val serviceUuid: UUID,
        val characteristicUuid: UUID,
    ) : CentralGattEvent()

    data class EnableNotifications(
        override val device: BluetoothDevice,
        val serviceUuid: UUID,
        val characteristicUuid: UUID,
    ) : CentralGattEvent()
}
