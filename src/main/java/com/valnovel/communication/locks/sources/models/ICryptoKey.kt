/*
 * Declares the key data a lock connection needs: identity, the lock id, a validity window,
 * signature keys and access tokens in two versions, and optional per-transport settings.
 * CommunicationsKit.updateDevices passes lists of these keys to the communication manager. The
 * interface also lets callers push lock states back into the key.
 */
package com.valnovel.communication.locks.sources.models

import com.valnovel.proto_gen.SignatureKey
import com.valnovel.transport.sources.transports.models.BleRayonicsCylinderTransportModel
import com.valnovel.transport.sources.transports.models.BluetoothTransportModel
import com.valnovel.transport.sources.transports.models.GsmTransportModel
import com.valnovel.transport.sources.transports.models.WifiDirectTransportModel
import java.util.Date
import java.util.UUID

interface ICryptoKey {
    val id: UUID
    val title: String
    val lockId: String
    val isSmartDoor: Boolean
    val wifiHost: String?
    val wifiPassword: String?
    val internetUrl: String?
    val softwareVersion: String?
    val validFrom: Date
    val validTill: Date?
    val signatureKeyV2: SignatureKey?
    val signatureKeyV3: SignatureKey?
    val accessToken: String?
    val accessTokenV3: String?
    /**
     * Each transport model may be null, so code that reads them has to handle a key without that
     * transport.
     */
    val bluetooth: BluetoothTransportModel?
    val bleRayonicsCylinder: BleRayonicsCylinderTransportModel?
    val wifi: WifiDirectTransportModel?
    val gsm: GsmTransportModel?
    val signatureKeyV3Token: String?
    fun setOnlineOpenState(state: LockDeviceState)
    fun setSwitchBotState(state: LockDeviceState)
    fun notifyWhenClosed(): Boolean

    val isValid: Boolean

    fun internetValid(): Boolean
}
