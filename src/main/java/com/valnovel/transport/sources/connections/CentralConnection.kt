/*
 * Manages one BLE central connection to a lock. Connecting registers a lazily built event listener
 * with the central manager. After setup, software version 2 enables notifications directly, while
 * version 3 first reads the fast-check characteristic and answers its challenge with a signed
 * check response. Notification chunks are reassembled into messages and published on a behavior
 * subject, and outgoing data is length-framed and written in 20-byte chunks. Status goes to
 * Connecting on connect, to Connected once notifications are enabled, and to Disconnected on the
 * disconnect callback.
 */
package com.valnovel.transport.sources.connections

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.util.Base64
import android.util.Log
import com.google.protobuf.ByteString
import com.google.protobuf.kotlin.toByteString
import com.valnovel.ValnoVelSdk
import com.valnovel.ble.central.CentralBleManager
import com.valnovel.ble.central.callback.ConnectionEventListener
import com.valnovel.support.Bytes
import com.valnovel.support.TimeProvider
import com.valnovel.transport.sources.messages.RawMessage
import com.valnovel.transport.sources.transports.models.DeviceTransportType
import com.valnovel.transport.sources.transports.models.ProtocolV3
import com.valnovel.transport.system.base.HeaderLengthStreamer
import com.valnovel.transport.system.bluetoothLE.MessageStreamReader
import fastcheck.Fastcheck
import fastcheck.check_response
import fastcheck.signed_part
import java.security.MessageDigest
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.slf4j.LoggerFactory
import rx.Observable
import rx.subjects.BehaviorSubject

class CentralConnection(
    private val bluetoothDevice: BluetoothDevice,
    private val context: Context,
    override val name: String,
    var _protocolV3: ProtocolV3? = null
) : DeviceConnection(DeviceTransportType.Central), ProtocolV3Connection {
    override val macAddress: String
        get() = bluetoothDevice.address

    // Идентификатор замка; v3-обмен выполняется только если он совпадает с именем устройства
    var lockDeviceId: String? = null

    // software_versions
    private var softwareVersion: Int = 2

    /**
     * Returns null whatever _protocolV3 holds; the handshake in the read callback works on the
     * _protocolV3 field directly.
     */
    override val protocolV3: ProtocolV3?
        get() = null

    /**
     * With the V3 central flag off, the version is pinned to 2 so setup takes the plain
     * notification path. Otherwise the value is stored as given, and any value other than 2 or 3
     * makes setup do nothing.
     */
    fun setSoftwareVersion(softwareVersion: Int) {
        if (!ValnoVelSdk.isV3CentralEnabled) {
            this.softwareVersion = 2
            return
        }

        this.softwareVersion = softwareVersion
    }

    /**
     * Because this is a BehaviorSubject, a late subscriber first receives the most recent batch.
     */
    override val inputData: Observable<List<RawMessage>>
        get() = inputMessageSubject

    private val inputMessageSubject: BehaviorSubject<List<RawMessage>> = BehaviorSubject.create()
    private val messageStreamReader: MessageStreamReader = MessageStreamReader()

    /**
     * Built once, so connectCore, forceDisconnect and the disconnect callback all hand the same
     * instance to the manager.
     */
    private val connectionEventListener: ConnectionEventListener by lazy {
        val listener = ConnectionEventListener()

        listener.apply {
            // The listener unregisters itself here, so a later connectCore registers the same
            // instance again.
            onDisconnect = {
                logger.info("onDisconnect callback, current status " + status.name)
                // todo ограничить действие
                this@CentralConnection.setStatus(Status.Disconnected)
                CentralBleManager.unregisterListener(listener)
            }
            // Every change notification is fed to the stream reader, whichever characteristic it
            // came from.
            onCharacteristicChanged = { device, characteristic ->
                logger.info("[$name] - onCharacteristicChanged")
                Log.d("BluetoothLeConnection", "onCharacteristicChanged")
                onDataRead(characteristic.value)
            }

            onCharacteristicRead = onCharacteristicRead@{ device, characteristic ->
                // В auth challenge-request: nonce:challenge
                _protocolV3?.apply {
                    // Takes the first 8 bytes, zero-padded if the value is shorter. The challenge
                    // on the next line is the whole value, so it still contains these nonce bytes.
                    nonce = characteristic.value.copyOf(8)
                }
                _protocolV3?.apply { challenge = characteristic.value }

                // A null lockDeviceId never matches, so it takes the disconnect branch. When the ids
                // match but _protocolV3 is null, nothing is sent and notifications are not
                // enabled.
                if (this@CentralConnection.lockDeviceId == this@CentralConnection.name) {
                    _protocolV3?.apply {
                        // challenge
                        val challenge = this.challenge

                        // аccessTokenV3
                        val accessTokenV3: String = this.accessTokenV3
                        // encryptedToken
                        val encryptedToken = Base64.decode(accessTokenV3, Base64.DEFAULT)

                        // signatureKeyV3Token
                        val signatureKeyV3Token: String = this.signatureKeyV3Token
                        // signatureKey
                        val signatureKey = Base64.decode(signatureKeyV3Token, Base64.DEFAULT)

                        // curr_time_v3 - nowSince2015
                        val currTimeMillis = TimeProvider.nowSince2015()

                        // signedPart
                        val signedPart = signed_part {
                            // Fixed values: RSSI 50, no client salt, zero open duration, BLE
                            // interface, and the current time counted from 2015.
                            rssi = 50
                            currentTime = currTimeMillis
                            this.encryptedToken = encryptedToken.toByteString()
                            clientSalt = ByteString.EMPTY
                            open100Ms = 0
                            interface_ = Fastcheck.Interface.BLE
                        }.toByteArray()

                        // helloKey: hmacSha256 (signedPart + challenge)
                        val sha256Hmac = Mac.getInstance("HmacSHA256")
                        // HMAC-SHA256 keyed with the base64-decoded signature key, computed over
                        // the signed part followed by the full challenge bytes.
                        val secretKey = SecretKeySpec(signatureKey, "HmacSHA256")
                        sha256Hmac.init(secretKey)
                        val signaturePart = sha256Hmac.doFinal(signedPart + challenge)

                        this@CentralConnection._protocolV3?.apply {
                            helloKey = signaturePart
                        }

                        // signature
                        val signature = MessageDigest.getInstance("SHA-256")
                            .digest(signaturePart).copyOf(8)

                        // check_response
                        val checkResponse = check_response {
                            // The signature is only the first 8 bytes of a SHA-256 digest of the
                            // HMAC, not the HMAC itself.
                            this.signature = ByteString.copyFrom(signature)
                            this.signedPart = ByteString.copyFrom(signedPart)
                        }.toByteArray()

                        // ble message
                        val msg = byteArrayOf(checkResponse.size.toByte()) + checkResponse

                        // send
                        val chunks = Bytes.split(msg, 20)
                        // The frame is a single length byte followed by the protobuf, so a 40-byte
                        // response gives 41 bytes written as chunks of 20, 20 and 1. These go to
                        // the fast-check characteristic, not the data characteristic.
                        chunks.forEach { chunk ->
                            CentralBleManager.writeCharacteristic(
                                bluetoothDevice, SERVICE_UUID, CHARACTERISTIC_FAST_CHECK, chunk
                            )
                        }

                        // Enabling notifications is what moves status to Connected, through
                        // onNotificationsEnabled.
                        CentralBleManager.enableNotifications(
                            context, bluetoothDevice, SERVICE_UUID, CHARACTERISTIC_UUID
                        )
                        return@onCharacteristicRead
                    }
                } else {
                    Log.w(
                        "BluetoothLeConnection", "Wrong device name " + this@CentralConnection.name
                    )
                    // A new read of fast-check changes neither id and would only come back here,
                    // so the attempt ends instead.
                    this@CentralConnection.disconnect("Wrong device name")
                }
            }

            onNotificationsEnabled = { device, descriptor ->
                this@CentralConnection.setStatus(Status.Connected)
            }

            onConnectionSetupComplete = {
                when (softwareVersion) {
                    2 -> {
                        CentralBleManager.enableNotifications(
                            context, bluetoothDevice, SERVICE_UUID, CHARACTERISTIC_UUID
                        )
                    }

                    3 -> {
                        CentralBleManager.readCharacteristic(
                            bluetoothDevice, SERVICE_UUID, CHARACTERISTIC_FAST_CHECK
                        )
                    }
                }
            }
        }

        listener
    }


    override fun connectCore() {
        // The listener is registered before connect so it receives the setup, read and
        // notification callbacks for this device.
        setStatus(Status.Connecting)
        CentralBleManager.registerListener(connectionEventListener)

        CentralBleManager.connect(bluetoothDevice, context)
    }

    override fun sendCore(data: ByteArray) {
        // The framed message is split into 20-byte chunks and written in order; for example, a
        // 45-byte frame goes out as 20, 20 and 5.
        val message = HeaderLengthStreamer.createBinaryMessage(data)

        val chunks = Bytes.split(message, 20)

        chunks.forEach { chunk ->
            CentralBleManager.writeCharacteristic(
                bluetoothDevice, SERVICE_UUID, CHARACTERISTIC_UUID, chunk
            )
        }
    }

    override fun disconnectCore(reason: String) {
        forceDisconnect()
    }


    fun forceDisconnect() {
        // Unregisters after disconnecting, so this path does not depend on the disconnect callback
        // reaching the listener.
        CentralBleManager.disconnect(bluetoothDevice)
        CentralBleManager.unregisterListener(connectionEventListener)
    }

    private fun onDataRead(chunk: ByteArray) {
        // The reader may return nothing until enough chunks have arrived, and only non-empty
        // batches are published.
        val messages = messageStreamReader.read(chunk)

        if (messages.isNotEmpty()) {
            inputMessageSubject.onNext(messages)
        }
    }


    /**
     * Методы, реализующие протокол v3 при работе с центральным устройством **/

    private fun readFastCheckCharacteristic() {
        CentralBleManager.readCharacteristic(
            bluetoothDevice, SERVICE_UUID, CHARACTERISTIC_FAST_CHECK
        )
    }

    companion object {
        /**
         * Fixed GATT identifiers: one service, the data characteristic used for messages and
         * notifications, and the fast-check characteristic used for the V3 challenge.
         */
        private val SERVICE_UUID = UUID.fromString("0bd51666-e7cb-469b-8e4d-2742f1ba77cc")
        private val CHARACTERISTIC_UUID = UUID.fromString("e7add780-b042-4876-aae1-112855353cc1")
        private val CHARACTERISTIC_FAST_CHECK = UUID.fromString("6167bf05-f407-43b1-8650-8fd06c7eee5e")

        private val logger = LoggerFactory.getLogger(CentralConnection::class.java)
    }

}
