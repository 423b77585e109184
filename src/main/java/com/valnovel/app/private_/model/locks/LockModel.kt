package com.valnovel.app.private_.model.locks

import com.valnovel.app.private_.network.contracts.locks.LockDto
import com.valnovel.app.private_.network.contracts.locks.transports.TransportDto
import com.valnovel.support.DateParser
import com.valnovel.transport.sources.transports.models.BleRayonicsCylinderTransportModel
import com.valnovel.transport.sources.transports.models.BluetoothTransportModel
import com.valnovel.transport.sources.transports.models.GsmTransportModel

/**
 * The lock a key opens, with the transports it can be reached by. The Bluetooth transport carries
 * the key's PACS code and the protocol V3 tokens of its JSON entry.
 */
class LockModel(dto: LockDto, pacsCode: ByteArray, created: String?) {

    val id: String = dto.id

    val transports = Transports(dto, pacsCode, created)

    class Transports(dto: LockDto, pacsCode: ByteArray, created: String?) {
        val internet = Internet(dto.transports.internet?.url ?: "")

        val blueTooth: BluetoothTransportModel? = dto.transports.bluetooth?.let { it.toBluetooth(dto.id, pacsCode, created) }

        val bleRayonicsCylinder: BleRayonicsCylinderTransportModel? = dto.transports.bleRayonicsCylinder?.let { BleRayonicsCylinderTransportModel() }

        val gsm: GsmTransportModel? = dto.transports.gsm?.let { GsmTransportModel() }
    }

    /** An empty url: the lock has no internet transport. */
    class Internet(val url: String)

    private companion object {
        fun TransportDto.toBluetooth(lockId: String, pacsCode: ByteArray, created: String?) = BluetoothTransportModel().also {
            it.lockId = lockId
            it.macAddress = macAddress ?: ""
            it.name = name ?: ""
            it.pacsCode = pacsCode
            it.accessTokenV3 = accessTokenV3 ?: ""
            it.signatureKeyV3Token = signatureKeyV3Token ?: ""
            it.rssiActiveDst = rssiActiveDst ?: it.rssiActiveDst
            it.created = DateParser.parseDate(created).time
        }
    }
}
