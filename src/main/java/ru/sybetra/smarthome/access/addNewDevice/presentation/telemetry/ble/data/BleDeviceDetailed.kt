/*
 * Holds one scanned BLE advertisement with its raw payload as a hex string, recognises Elehant
 * packets by a hex prefix and an address rule, and decodes them into an ElehantDevice. Decoding
 * turns the hex into bytes and reads each field at the offset that ElehantMessageParts derives
 * from the sizes of the parts before it, so the enum order is the packet layout. The parts add up
 * to 21 bytes, so toElehant needs a payload of at least 42 hex digits, or it throws on indexing.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.ble.data

import android.bluetooth.BluetoothDevice
import android.os.ParcelUuid
import android.util.SparseArray

data class BleDeviceDetailed(
    val device: BluetoothDevice,
    val deviceName: String?,
    val rssi: Int,
    val txPower: Int?,
    val serviceUuids: List<ParcelUuid>?,
    val manufacturerData: SparseArray<ByteArray>?,
    val advertiseFlags: Int?,
    val advertisingDataHex: String
) {

    companion object {
        const val ELEHANT_ADVERT_PREFIX = "14FF"
        const val ELEHANT_MAC_ADDRESS_TO_EXCLUDE_PREFIX = "B1"

        /**
         * Offsets follow the declaration order, e.g. SERIAL_NUMBER starts at 10 (1+3+3+1+1+1), and
         * FIRMWARE_VERSION at 20. Reordering or resizing one entry shifts every later field.
         */
        enum class ElehantMessageParts(val bytes: Int) {
            LENGTH(1),
            MANUFACTURER(3),
            FLAGS(3),
            PACKAGE_VERSION(1),
            DEVICE_TYPE(1),
            DEVICE_MODEL(1),
            SERIAL_NUMBER(3),
            READINGS(4),
            BATTERY_LEVEL(1),
            TEMPERATURE(2),
            FIRMWARE_VERSION(1),
            ;

            // Offset of this part in the advertising packet: sum of the sizes of all preceding parts
            val index: Int get() = entries.takeWhile { it != this }.sumOf { it.bytes }
        }
    }

    /**
     * Both tests compare text, so a payload written with lowercase hex digits does not match the
     * prefix.
     */
    fun isElehant(): Boolean {
        return advertisingDataHex.startsWith(ELEHANT_ADVERT_PREFIX) &&
            !device.address.startsWith(ELEHANT_MAC_ADDRESS_TO_EXCLUDE_PREFIX)
    }

    /**
     * The raw field keeps the payload hex with the leading prefix removed.
     */
    fun toElehant(): ElehantDevice {
        // Each pair of hex digits becomes one byte, and toByte keeps the low 8 bits, so "FF"
        // becomes -1. Non-hex text throws NumberFormatException.
        val bytes = advertisingDataHex
            .chunked(2)
            .map { it.toInt(16).toByte() }
            .toByteArray()

        // Multi-byte fields are read as little-endian. Temperature is signed, so bytes 0x2E 0x09
        // give 2350 and bytes 0xD2 0xF6 give -2350.
        return ElehantDevice.create(
            deviceTypeCode = bytes[ElehantMessageParts.DEVICE_TYPE.index].toUByte(),
            deviceModelCode = bytes[ElehantMessageParts.DEVICE_MODEL.index].toUByte(),
            serialNumber = getBytesRange(bytes, ElehantMessageParts.SERIAL_NUMBER).toLongLE(),
            meterReading = getBytesRange(bytes, ElehantMessageParts.READINGS).toLongLE(),
            batteryLevel = bytes[ElehantMessageParts.BATTERY_LEVEL.index].toUByte(),
            temperature = getBytesRange(bytes, ElehantMessageParts.TEMPERATURE).toLongLE().toShort().toInt(),
            firmwareVersion = bytes[ElehantMessageParts.FIRMWARE_VERSION.index].toUByte(),
            raw = advertisingDataHex.removePrefix(ELEHANT_ADVERT_PREFIX)
        )
    }

    // Interprets the bytes as an unsigned little-endian number
    fun ByteArray.toLongLE(): Long = foldIndexed(0L) { index, acc, byte ->
        acc + ((byte.toLong() and 0xFF) shl (index * 8))
    }

    /**
     * Copies part.bytes bytes from the part's offset, e.g. READINGS gives bytes 13 to 16.
     */
    fun getBytesRange(bytes: ByteArray, part: ElehantMessageParts): ByteArray =
        bytes.copyOfRange(part.index, part.index + part.bytes)

}
