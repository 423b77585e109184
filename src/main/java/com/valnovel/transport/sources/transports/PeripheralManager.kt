/*
 * Runs the phone as a Bluetooth LE GATT peripheral. It opens a GATT server with one primary
 * service and advertises a service UUID that ends in a random per-instance suffix. A central picks
 * a lock by writing its name (or, on the fast-check path, is matched by its device name) against
 * the transport models supplied through update(). Each accepted central gets a DeviceConnection,
 * stored by address and emitted on peerFound; data then moves through read and write requests on
 * the chunk characteristic. start, stop, update, release and createService are synchronized around
 * a small state enum, and the maps are concurrent because GATT callbacks and these public calls
 * can run on different threads.
 */
package com.valnovel.transport.sources.transports

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeAdvertiser
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.ParcelUuid
import android.util.Base64
import android.util.Log

import androidx.core.app.ActivityCompat

import com.google.protobuf.kotlin.toByteString
import com.valnovel.ValnoVelSdk
import com.valnovel.support.PeriodicalRunner
import com.valnovel.support.TimeProvider
import com.valnovel.transport.sources.connections.DeviceConnection
import com.valnovel.transport.sources.connections.PeripheralConnection
import com.valnovel.transport.sources.connections.SmartDoorConnection
import com.valnovel.transport.sources.transports.models.BluetoothTransportModel
import com.valnovel.transport.sources.transports.models.ProtocolV3

import fastcheck.Fastcheck
import fastcheck.checkResponse
import fastcheck.signedPart

import java.security.MessageDigest
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import kotlin.math.min

import org.slf4j.LoggerFactory

import rx.Observable
import rx.subjects.PublishSubject

/**
 * Lint's missing-permission warning is suppressed for the whole class; on API 31 (S) and later,
 * many Bluetooth calls are instead preceded by inline BLUETOOTH_CONNECT or BLUETOOTH_ADVERTISE
 * checks that return early when the permission is absent.
 */
@SuppressLint("MissingPermission")
class PeripheralManager(private val context: Context) {

    /**
     * Fetched from the adapter in startAdvertising and null before that; stopAdvertising does
     * nothing while it is null.
     */
    private var advertiser: BluetoothLeAdvertiser? = null
    /**
     * Opened by createService and closed and set to null by release; the request handlers test it
     * for null before replying.
     */
    private var btGattServer: BluetoothGattServer? = null
    /**
     * First four characters of a random UUID, fixed for this instance. It is appended to peerName
     * and also replaces the tail of the advertised service UUID, so both carry the same suffix.
     */
    private val peerUuid: String
    private val peerName: String
    /**
     * Keyed by device address; disconnect stops and removes one runner, and release stops and
     * clears all of them.
     */
    private val scanSchedulers = ConcurrentHashMap<String, PeriodicalRunner>()
    /**
     * Keyed by device address. connectDevice and handleFastCheckCharacteristicWrite put entries
     * here, overwriting any earlier entry for the same address; disconnect and release remove
     * them.
     */
    private val connections = ConcurrentHashMap<String, DeviceConnection>()
    /**
     * Devices added on STATE_CONNECTED and removed once they write to the data characteristic or
     * disconnect; release cancels the GATT link of any device still listed.
     */
    private val connectingDevices = CopyOnWriteArraySet<BluetoothDevice>()
    /**
     * Maps a device address to the lock name it connected with; written each time a connection is
     * created.
     */
    private val addressToNameMap = ConcurrentHashMap<String, String>()
    /**
     * Keyed by model name and replaced as a whole by update; a lock name written by a central must
     * match a key here to be accepted.
     */
    private val transportModels = ConcurrentHashMap<String, BluetoothTransportModel>()
    /**
     * Moved only by start, stop and update, all of which are synchronized.
     */
    private var state = State.Stopped
    /**
     * A PublishSubject does not replay, so a subscriber receives only connections created after it
     * subscribes.
     */
    private val peerFound = PublishSubject.create<DeviceConnection>()

    /**
     * Set to true in startAdvertising before the platform answers, then corrected by the callback
     * or the permission check.
     */
    private var advertiserIsStarted = false

    /**
     * Example: a random UUID starting "3f2a9c10-" gives peerUuid "3f2a" and peerName "airkey3f2a".
     */
    init {
        var uuid = UUID.randomUUID().toString()
        uuid = uuid.substring(0, 4)
        peerUuid = uuid.lowercase(Locale.getDefault())
        peerName = "airkey$peerUuid"
    }

    /**
     * Returned typed as Observable, so callers subscribe and cannot push values through this
     * reference.
     */
    fun getPeerFound(): Observable<DeviceConnection> {
        return peerFound
    }

    private val advertisingCallback: AdvertiseCallback = object : AdvertiseCallback() {
        override fun onStartSuccess(settingsInEffect: AdvertiseSettings) {
            super.onStartSuccess(settingsInEffect)
            advertiserIsStarted = true
        }

        // An internal error from the stack tears down the whole peripheral through stop(); any
        // other error code only clears the started flag and logs.
        override fun onStartFailure(errorCode: Int) {
            advertiserIsStarted = false
            super.onStartFailure(errorCode)
            Log.e("peripheral manager", "start advertisting error, code $errorCode")
            logger.info("starting error $errorCode")
            if (errorCode == AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR) {
                stop()
                return
            }
        }
    }

    /**
     * Routes read and write requests by characteristic UUID. FAST_CHECK_UUID goes to the
     * fast-check handlers; every other UUID goes to the general handlers, which sort them further.
     */
    private val gattServerCallback: BluetoothGattServerCallback =
        object : BluetoothGattServerCallback() {
            override fun onServiceAdded(status: Int, service: BluetoothGattService) {
                logger.info("service added: " + service.uuid + " status=" + status)
            }

            override fun onConnectionStateChange(
                device: BluetoothDevice,
                status: Int,
                newState: Int
            ) {
                // On S and later without BLUETOOTH_CONNECT the event is dropped before device.name
                // is read, so handleConnectionChange does not run and no bookkeeping is updated.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ActivityCompat.checkSelfPermission(
                            context,
                            android.Manifest.permission.BLUETOOTH_CONNECT
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return
                    }
                }
                log(
                    device,
                    "connection changed status=$status newState=$newState ${device.name}"
                )
                handleConnectionChange(device, newState)
            }

            override fun onCharacteristicReadRequest(
                device: BluetoothDevice,
                requestId: Int,
                offset: Int,
                characteristic: BluetoothGattCharacteristic
            ) {
                Log.i(
                    "onCharacteristic()",
                    "read characteristic " + characteristic.uuid + " value=" + (characteristic.value?.toString(
                        Charsets.UTF_8
                    ) ?: "''") + " offset = $offset"
                )


                if (characteristic.uuid != FAST_CHECK_UUID) {
                    handleCharacteristicRead(
                        device = device,
                        requestId = requestId,
                        offset = offset,
                        characteristic = characteristic
                    )
                } else {
                    handelFastCheckCharacteristicRead(device, requestId, offset, characteristic)

                }
            }


            // preparedWrite and responseNeeded are not consulted; the handlers decide whether and
            // how to reply.
            override fun onCharacteristicWriteRequest(
                device: BluetoothDevice,
                requestId: Int,
                characteristic: BluetoothGattCharacteristic,
                preparedWrite: Boolean,
                responseNeeded: Boolean,
                offset: Int,
                value: ByteArray
            ) {
                log(
                    device,
                    "write characteristic " + characteristic.uuid + " value=" + value.toString(Charsets.UTF_8)
                )
                if (characteristic.uuid != FAST_CHECK_UUID) {
                    handleCharacteristicWrite(
                        device,
                        requestId,
                        offset,
                        characteristic,
                        value
                    )
                } else {
                    handleFastCheckCharacteristicWrite(device, requestId, offset, value)
                }
            }

            // Only logs; no response is sent for an execute-write request.
            override fun onExecuteWrite(device: BluetoothDevice, requestId: Int, execute: Boolean) {
                log(device, "execute write")
            }

        }

    /**
     * Repeated calls while Starting or Started return at once. With no transport models the state
     * still becomes Starting but no server is opened; a later update() sees Starting and then
     * creates the service and advertises.
     */
    @Synchronized
    fun start() {
        if (state == State.Starting || state == State.Started) {
            return
        }
        state = State.Starting
        logger.info("start")
        if (transportModels.isNotEmpty()) {
            if (createService()) {
                logger.info("btGattServer created")
                startAdvertising()
                logger.info("advertisement started")
            }
        }
    }

    /**
     * Advertising is stopped before release, so the server is being torn down while it is no
     * longer announced. State stays Stopping for the length of the teardown.
     */
    @Synchronized
    fun stop() {
        if (state == State.Stopped) {
            return
        }
        state = State.Stopping
        stopAdvertising()
        release("stop")
        state = State.Stopped
        logger.info("stopped")
    }

    /**
     * A model counts as valid when validTill is null or at least 60 s ahead, and validFrom is at
     * least 10 s in the past. Example: a model with validFrom 5 s ago is rejected until another 5
     * s pass.
     */
    private fun validTransportModel(airKeyLockName: String): Boolean {
        val model = transportModels[airKeyLockName] ?: return false
        val validTill = (model.validTill == null || model.validTill.time >= (System.currentTimeMillis() + 1000 * 60))
        val validFrom = (model.validFrom.time <= (System.currentTimeMillis() - 10000))
        return validTill && validFrom
    }

    /**
     * The written bytes are decoded as a UTF-8 lock name and looked up in transportModels.
     * DFLT_SMART_DOOR skips the expiry check. Other models are rejected when validTill falls
     * within the next 60 s; validFrom is not checked on this path. Returns false on rejection, so
     * the caller can reply with an error status.
     */
    private fun connectDevice(device: BluetoothDevice, value: ByteArray): Boolean {
        val deviceName = value.toString(Charsets.UTF_8)
        val model = transportModels[deviceName]
        if (model == null) {
            log(device, "write characteristic: model $deviceName not found")
            return false
        }

        if (model.name == DFLT_SMART_DOOR) {
            log(device, "found $DFLT_SMART_DOOR")
        } else if (model.validTill != null && model.validTill.time < (System.currentTimeMillis() + 1000 * 60)) {
            log(
                device,
                "write characteristic: model $deviceName validTill and validFrom invalid"
            )
            return false
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ActivityCompat.checkSelfPermission(
                context.applicationContext,
                android.Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Passing false for autoConnect requests a direct connection to a central that is
            // already linked.
            btGattServer?.connect(device, false)
        }
        val address = device.address
        addressToNameMap[address] = deviceName
        // Each connection is given a lambda back into this manager's disconnect, so closing it
        // from inside the connection also cancels the GATT link and clears this manager's maps.
        val connection = if (deviceName == DFLT_SMART_DOOR) {
            SmartDoorConnection(disconnect = { device: BluetoothDevice, reason: String ->
                disconnect(
                    device,
                    reason
                )
            }, device, deviceName, peerName)
        } else {
            PeripheralConnection(
                disconnect = { device: BluetoothDevice, reason: String ->
                    disconnect(
                        device,
                        reason
                    )
                }, device, deviceName, peerName
            )
        }
        log(device, "write characteristic: model found: $connection")
        // The connection is stored before it is emitted, so a subscriber that reacts at once can
        // already find it by address.
        connections[address] = connection
        peerFound.onNext(connection)
        log(device, "write characteristic: connectingDevices to gatt: $connection")
        return true
    }

    /**
     * The first read builds a signed check response for the connection. Later reads each return
     * the next 20-byte slice of connection.fastCheckResponse, tracked by connection.fastChunkId. A
     * read made after every byte has been sent gets an empty success reply and clears the
     * connection.
     */
    private fun handelFastCheckCharacteristicRead(
        device: BluetoothDevice,
        requestId: Int,
        offset: Int,
        characteristic: BluetoothGattCharacteristic
    ) {


        // Only a PeripheralConnection has fast-check state; a SmartDoorConnection, or no entry at
        // all, gets a GATT_FAILURE reply.
        val connection = connections[device.address] as? PeripheralConnection

        if (connection == null) {
            log(
                device,
                "read characteristic: connection not found"
            )
            btGattServer?.sendResponse(
                device,
                requestId,
                BluetoothGatt.GATT_FAILURE,
                offset,
                null
            )
            return
        }

        val protocolV3 = connection.protocolV3
        if (protocolV3 == null) {
            log(
                device,
                "handelFastCheckCharacteristicRead(): protocol v3 is null"
            )
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ActivityCompat.checkSelfPermission(
                    context,
                    android.Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
        }
        // The response is built only while fastCheckResponse is still null. The value is read back
        // right after, and if it is still null the read fails with GATT_FAILURE.
        if (connection.fastCheckResponse == null) {
            val accessToken = Base64.decode(protocolV3.accessTokenV3, Base64.DEFAULT)
            val keyForHash = Base64.decode(protocolV3.signatureKeyV3Token, Base64.DEFAULT)
            val nowSince2015 = TimeProvider.nowSince2015()
            // The RSSI threshold comes from the model named like the central's device name, and
            // falls back to 50 when the name is null or matches no model.
            val rssiNeeded =
                device.name?.let { transportModels[it] }?.rssiActiveDst ?: 50
            val signedPartBytes = signedPart {
                rssi = rssiNeeded
                currentTime = nowSince2015
                encryptedToken = accessToken.toByteString()
                clientSalt = ByteArray(0).toByteString()
                open100Ms = 0
                interface_ = Fastcheck.Interface.BLE
            }.toByteArray()
            // Generate HMAC-SHA256 over SignedPart || challenge

            val hmacSha256 = Mac.getInstance("HmacSHA256")
            val secretKey = SecretKeySpec(keyForHash, "HmacSHA256")
            hmacSha256.init(secretKey)
            // The HMAC key is the Base64-decoded signature key token. The message is the
            // serialized SignedPart followed by the challenge bytes held in protocolV3. The full
            // 32-byte HMAC is stored as helloKey on the connection's ProtocolV3.
            val hmac = hmacSha256.doFinal(signedPartBytes + protocolV3.challenge)
            connection.protocolV3?.helloKey = hmac
            // Take first 8 bytes of the SHA-256 hash of the HMAC
            val digest = MessageDigest.getInstance("SHA-256")
            val hash = digest.digest(hmac)
            // The signature sent to the central is the first 8 of the 32 bytes of SHA-256 over
            // that HMAC.
            val helloKey = hash.copyOf(8)

            val checkResponseBytes = checkResponse {
                signature = helloKey.toByteString()
                signedPart = signedPartBytes.toByteString()
            }.toByteArray()
            // The length is stored in a single byte, so a serialized response longer than 255
            // bytes wraps (300 becomes 44).
            val sizePrefix = byteArrayOf(checkResponseBytes.size.toByte())
            connection.sendByProtocolV3FastCheck(sizePrefix + checkResponseBytes)

        }

        val value = connection.fastCheckResponse

        if (value == null) {
            btGattServer?.sendResponse(
                device,
                requestId,
                BluetoothGatt.GATT_FAILURE,
                offset,
                null
            )
            return
        }

        // Example: with a 45-byte response, reads 0, 1 and 2 return bytes 0–20, 20–40 and 40–45.
        // The fourth read computes 45 − 60 = −15 and gets the empty final reply.
        val remainingSize = value.size - connection.fastChunkId * 20
        if (remainingSize <= 0) {

            // The request offset is echoed back but does not affect which slice is sent; the
            // position comes only from fastChunkId.
            btGattServer?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, null)

            connection.clear()
        } else {
            val chunkSize = min(remainingSize, 20)
            Log.e(
                "fastcheck send:",
                "remaining : $remainingSize, chunk size : $chunkSize, request id :$requestId"
            )
            val start = connection.fastChunkId * 20
            val end = start + chunkSize


            val chunk = value.copyOfRange(start, end)
            Log.e("fastcheck send:", "chunk start: $start end : $end")

            btGattServer?.sendResponse(
                device,
                requestId,
                BluetoothGatt.GATT_SUCCESS,
                offset,
                chunk
            )

            connection.fastChunkId++
        }


    }

    /**
     * A read of the name characteristic answers with peerName in UTF-8 followed by the pacsCode of
     * the newest model that has one. A read of any other characteristic returns the next data
     * chunk of the caller's connection.
     */
    private fun handleCharacteristicRead(
        device: BluetoothDevice,
        requestId: Int,
        offset: Int,
        characteristic: BluetoothGattCharacteristic
    ) {
        if (btGattServer == null) {
            logger.warn("gatt service is died")
            return
        }
        var value = peerName.toByteArray(Charsets.UTF_8)
        if (characteristic.uuid == MY_PERIPHERAL_NAME_UUID) {
            log(device, "read characteristic: my name is $peerName")
            // Models with created at or below 0 never win, because maxCreated starts at 0; if no
            // model has a pacsCode, only peerName is sent.
            var maxCreated: Long = 0
            for (transportModel in transportModels.values) {
                if (transportModel.created > maxCreated && transportModel.pacsCode.isNotEmpty()) {
                    maxCreated = transportModel.created
                }
            }
            // Each model whose created equals the maximum appends its code. Example: two models
            // both created at 200 with codes A and B produce name+A+B, in the map's iteration
            // order.
            for (transportModel in transportModels.values) {
                if (transportModel.pacsCode.isNotEmpty()) {
                    val newData = ByteArray(value.size + transportModel.pacsCode.size)
                    if (transportModel.created == maxCreated) {
                        for (i in value.indices) {
                            newData[i] = value[i]
                        }
                        for (i in transportModel.pacsCode.indices) {
                            newData[value.size + i] = transportModel.pacsCode[i]
                        }
                        value = newData
                    }
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ActivityCompat.checkSelfPermission(
                        context.applicationContext,
                        android.Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
            }
            btGattServer!!.sendResponse(
                device,
                requestId,
                BluetoothGatt.GATT_SUCCESS,
                offset,
                value
            )
        } else {
            // A read from an address with no connection sends no GATT response and triggers
            // disconnect instead.
            val connection = connections[device.address]
            if (connection == null) {
                log(
                    device,
                    "read characteristic: ERROR_UNKNOWN_DEVICE_RESPONSE"
                )
                disconnect(device, "ERROR_UNKNOWN_DEVICE_RESPONSE")
            } else {
                val dataChunk = if (connection is PeripheralConnection) {
                    connection.getDataChunk()
                } else if (connection is SmartDoorConnection) {
                    connection.getDataChunk()
                } else {
                    // A DeviceConnection of any other type gets an empty chunk.
                    EMPTY_DATA
                }
                Log.i(
                    "readCharacteristic()",
                    "requestId:" + requestId + ", value size : " + dataChunk.size + ", value = [" + dataChunk + "], offset = " + offset
                )
                btGattServer?.sendResponse(
                    device,
                    requestId,
                    BluetoothGatt.GATT_SUCCESS,
                    offset,
                    dataChunk
                )
            }
        }
    }

    /**
     * The lock-name characteristic opens a connection, the data characteristic feeds bytes into an
     * existing one, and any other UUID gets ERROR_UNKNOWN_DEVICE_RESPONSE.
     */
    private fun handleCharacteristicWrite(
        device: BluetoothDevice,
        requestId: Int,
        offset: Int,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray
    ) {
        if (btGattServer == null) {
            logger.warn("gatt service is died")
            return
        }
        // A rejected name and an accepted one both get an empty payload; only the status differs,
        // GATT_SUCCESS versus ERROR_UNKNOWN_DEVICE_RESPONSE.
        if (characteristic.uuid == AIRKEY_LOCK_NAME_UUID) {
            if (connectDevice(device, value)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ActivityCompat.checkSelfPermission(
                            context.applicationContext,
                            android.Manifest.permission.BLUETOOTH_CONNECT
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return
                    }
                }
                btGattServer?.sendResponse(
                    device,
                    requestId,
                    BluetoothGatt.GATT_SUCCESS,
                    offset,
                    EMPTY_DATA
                )
            } else {
                btGattServer?.sendResponse(
                    device,
                    requestId,
                    ERROR_UNKNOWN_DEVICE_RESPONSE,
                    offset,
                    EMPTY_DATA
                )
            }
        } else if (characteristic.uuid == DATA_WORM_HOLE_UUID) {
            // A data write from an address that has not written a lock name first has no
            // connection and gets ERROR_UNKNOWN_DEVICE_RESPONSE.
            val connection = connections[device.address]
            if (connection == null) {
                btGattServer?.sendResponse(
                    device,
                    requestId,
                    ERROR_UNKNOWN_DEVICE_RESPONSE,
                    offset,
                    EMPTY_DATA
                )
                return
            }

            if (connection is PeripheralConnection) {
                connection.onDataReceived(value)
            } else if (connection is SmartDoorConnection) {
                connection.onDataReceived(value)
            }

            // Once a device has sent data it leaves connectingDevices, so a later release no
            // longer cancels its link through that loop; the link is cut through its connection's
            // disconnect instead.
            connectingDevices.remove(device)
            try {
                // Delays the reply by 30 ms on the callback's thread; an interrupt is only
                // printed, and the reply is still sent.
                Thread.sleep(30)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            btGattServer!!.sendResponse(
                device,
                requestId,
                BluetoothGatt.GATT_SUCCESS,
                offset,
                "".toByteArray(Charsets.UTF_8)
            )
        } else {
            btGattServer!!.sendResponse(
                device,
                requestId,
                ERROR_UNKNOWN_DEVICE_RESPONSE,
                offset,
                EMPTY_DATA
            )
        }
    }

    /**
     * Fast-check setup. Unlike connectDevice, the lock is found by the central's device name
     * rather than by the payload, and both validity bounds are checked. The whole payload and its
     * first 8 bytes are handed to a new ProtocolV3 together with the model's tokens.
     */
    private fun handleFastCheckCharacteristicWrite(
        device: BluetoothDevice,
        requestId: Int,
        offset: Int,
        value: ByteArray
    ) {

        // take(8) returns fewer bytes when the payload is shorter, and an empty array for an empty
        // write.
        val versionAndUuid = value.take(8).toByteArray()

        val deviceName = device.name
        if (deviceName == null || !validTransportModel(deviceName)) {
            log(device, "write characteristic: model ${deviceName} not found")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ActivityCompat.checkSelfPermission(
                        context.applicationContext,
                        android.Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
            }
            // A null name or an invalid model is answered with ERROR_UNKNOWN_DEVICE, unless
            // BLUETOOTH_CONNECT is missing on S and later, in which case no response is sent.
            btGattServer?.sendResponse(
                device,
                requestId,
                ERROR_UNKNOWN_DEVICE,
                offset,
                EMPTY_DATA
            )
            return
        }

        // validTransportModel has just found this key, which is the precondition for the non-null
        // assertion.
        val model = transportModels[deviceName]!!
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ActivityCompat.checkSelfPermission(
                context.applicationContext,
                android.Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            btGattServer?.connect(device, false)
        }

        val address = device.address
        addressToNameMap[address] = deviceName


        // A PeripheralConnection is created whatever the model's name, including DFLT_SMART_DOOR,
        // and replaces any earlier connection for this address.
        val connection = PeripheralConnection(
            disconnect = { device: BluetoothDevice, reason: String ->
                disconnect(
                    device,
                    reason
                )
            },
            device, deviceName, peerName,
            protocolV3 = ProtocolV3(model.accessTokenV3, model.signatureKeyV3Token, versionAndUuid, value)
        )


        connections[address] = connection

        peerFound.onNext(connection)
        log(device, "write characteristic: connectingDevices to gatt: $connection")

        btGattServer?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, EMPTY_DATA)

    }

    /**
     * Any state other than STATE_CONNECTED, disconnecting included, leads to a full disconnect
     * with reason "ConnectionStateChanged".
     */
    private fun handleConnectionChange(device: BluetoothDevice, newState: Int) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            connectingDevices.add(device)
        } else {
            disconnect(device, "ConnectionStateChanged")
        }
    }

    /**
     * Teardown order: schedulers are stopped, each connection is disconnected, pending GATT links
     * are cancelled, and the server's services are cleared before it is closed and nulled. Missing
     * BLUETOOTH_CONNECT on S and later makes it return inside the loop, so the server stays open
     * and btGattServer stays set.
     */
    @Synchronized
    private fun release(reason: String) {
        for (runner in scanSchedulers.values) {
            runner.stop()
        }
        scanSchedulers.clear()
        for (connection in connections.values) {
            connection.disconnect(reason)
        }
        connections.clear()
        if (btGattServer != null) {
            for (item in connectingDevices) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ActivityCompat.checkSelfPermission(
                            context.applicationContext,
                            android.Manifest.permission.BLUETOOTH_CONNECT
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return
                    }
                }
                btGattServer!!.cancelConnection(item)
            }
            connectingDevices.clear()
            btGattServer?.clearServices()
            btGattServer?.close()
            btGattServer = null
        }
    }

    // Advertised service UUID: ADVERTISING_UUID with its last 4 characters replaced by peerUuid
    private fun getByZeroUuid(): ParcelUuid {
        // Example: "…82198cd89123" has its last four characters "9123" dropped, and with peerUuid
        // "3f2a" becomes "…82198cd83f2a".
        val s = ADVERTISING_UUID.toString()
        val subS = s.substring(0, s.length - 4)
        return ParcelUuid.fromString(subS + peerUuid)
    }

    /**
     * Reports the local flag, which becomes true as soon as advertising is requested rather than
     * when the platform confirms it.
     */
    fun advertiseIsStarted() : Boolean {
        return advertiserIsStarted
    }

    /**
     * Any running advertisement is stopped first, so the same callback is not registered twice.
     * The settings make the advertisement connectable, with no timeout and high transmit power,
     * and the advertisement data carries only the suffixed service UUID.
     */
    fun startAdvertising() {
        this.stopAdvertising()

        advertiserIsStarted = true

        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE)
        advertiser = (bluetoothManager as BluetoothManager).adapter.bluetoothLeAdvertiser

        val settings = AdvertiseSettings.Builder()
            .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_BALANCED)
            .setConnectable(true)
            .setTimeout(0)
            .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
            .build()

        val data = AdvertiseData.Builder()
            .addServiceUuid(getByZeroUuid())
            .build()


        // Without BLUETOOTH_ADVERTISE on S and later, the optimistic flag is reset and nothing is
        // started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ActivityCompat.checkSelfPermission(
                    context.applicationContext,
                    android.Manifest.permission.BLUETOOTH_ADVERTISE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Log.w("peripheralManager", "CAN'T ADVERTISE CUZ NO PERMISSION FOR")
                advertiserIsStarted = false
                return
            }
        }
        Log.w("peripheralManager", "START ADVERTISING")

        advertiser?.startAdvertising(settings, data, advertisingCallback)

    }

    /**
     * The flag is cleared before any check, so it reads false even when the permission check
     * returns before the platform call; exceptions from the stack are swallowed.
     */
    fun stopAdvertising() {
        advertiserIsStarted = false

        if (advertiser == null) return

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ActivityCompat.checkSelfPermission(
                        context.applicationContext,
                        android.Manifest.permission.BLUETOOTH_ADVERTISE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
            }
            Log.e("peripheralManager", "STOP ADVERTISING")
            advertiser?.stopAdvertising(advertisingCallback)

        } catch (e: Exception) {
        }
    }

    /**
     * Builds four characteristics: a read/write chunk channel, a read-only name, a write-only lock
     * name, and a read/write fast-check characteristic that is added only when
     * ValnoVelSdk.isV3PeripheralEnabled is set. Returns false when the server cannot be opened or
     * permission is missing, and start and update then skip advertising.
     */
    @Synchronized
    private fun createService(): Boolean {
        val chunkCharacteristic = BluetoothGattCharacteristic(
            DATA_WORM_HOLE_UUID,
            BluetoothGattCharacteristic.PROPERTY_WRITE
                    or BluetoothGattCharacteristic.PROPERTY_READ,
            BluetoothGattCharacteristic.PERMISSION_READ
                    or BluetoothGattCharacteristic.PERMISSION_WRITE
        )
        val nameCharacteristic = BluetoothGattCharacteristic(
            MY_PERIPHERAL_NAME_UUID,
            BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ
        )
        val idCharacteristic = BluetoothGattCharacteristic(
            AIRKEY_LOCK_NAME_UUID,
            BluetoothGattCharacteristic.PROPERTY_WRITE,
            BluetoothGattCharacteristic.PERMISSION_WRITE
        )

        val fastCheckCharacteristic = BluetoothGattCharacteristic(
            FAST_CHECK_UUID,
            BluetoothGattCharacteristic.PROPERTY_WRITE
                    or BluetoothGattCharacteristic.PROPERTY_READ,
            BluetoothGattCharacteristic.PERMISSION_READ
                    or BluetoothGattCharacteristic.PERMISSION_WRITE
        )

        // An existing server is closed before a new one is opened, so one instance never holds two
        // servers.
        if (btGattServer != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ActivityCompat.checkSelfPermission(
                        context.applicationContext,
                        android.Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
            btGattServer!!.close()
        }

        val bluetoothManager =
            context.applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ActivityCompat.checkSelfPermission(
                    context,
                    android.Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        btGattServer = bluetoothManager.openGattServer(
            context.applicationContext,
            gattServerCallback
        )
        if (btGattServer == null) {
            // Reentrant on the same monitor: stop() runs release, which sets the state to Stopped
            // even while a start is in progress.
            stop()
            return false
        }
        val service = BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(chunkCharacteristic)
        service.addCharacteristic(nameCharacteristic)
        service.addCharacteristic(idCharacteristic)
        if(ValnoVelSdk.isV3PeripheralEnabled) {
            service.addCharacteristic(fastCheckCharacteristic)
        }
        btGattServer?.addService(service)

        return true
    }


    /**
     * Replaces every model. While Starting or Started it rebuilds everything: existing connections
     * are dropped with reason "update", and a fresh server and advertisement are created so that
     * new reads see the new models.
     */
    @Synchronized
    fun update(models: List<BluetoothTransportModel>) {
        logger.info("update transportModels  state - " + state.name)
        transportModels.clear()
        for (transportModel in models) {
            transportModels[transportModel.name] = transportModel
        }
        if (state == State.Started || state == State.Starting) {
            stopAdvertising()
            release("update")
            if (createService()) {
                startAdvertising()
            }
        }
    }

    /**
     * Cancels the GATT link first, then removes the device from every per-address structure. On S
     * and later without BLUETOOTH_CONNECT it returns before any map is touched.
     */
    fun disconnect(device: BluetoothDevice, reason: String) {
        if (btGattServer != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ActivityCompat.checkSelfPermission(
                        context.applicationContext,
                        android.Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
            }
            btGattServer?.cancelConnection(device)
        }
        connectingDevices.remove(device)
        val address = device.address
        val scheduler = scanSchedulers.remove(address)
        scheduler?.stop()
        val connection = connections.remove(address)
        connection?.disconnect(reason)
    }

    /**
     * Prefixes each message with the device address so lines from several centrals can be told
     * apart.
     */
    private fun log(device: BluetoothDevice, message: String) {
        logger.info("[" + device.address + "] " + message)
    }

    /**
     * Starting and Stopping mark a transition in progress; start treats Starting as already
     * running, and update treats Starting as running too.
     */
    private enum class State {
        Starting,
        Started,
        Stopping,
        Stopped
    }

    companion object {
        private val logger = LoggerFactory.getLogger(
            PeripheralManager::class.java
        )

        /**
         * The lock name that skips the expiry check in connectDevice and gets a
         * SmartDoorConnection instead of a PeripheralConnection.
         */
        const val DFLT_SMART_DOOR = "DFLT_SMART_DOOR"
        private val SERVICE_UUID = UUID.fromString("6167BF02-F407-43B1-8650-8FD06C7EEE5E")
        private val DATA_WORM_HOLE_UUID = UUID.fromString("e7add780-b042-4876-aae1-112855353cc1")
        private val MY_PERIPHERAL_NAME_UUID = UUID.fromString("5a1e6669-fa64-42aa-a822-1d6f53c8ccbd")
        private val AIRKEY_LOCK_NAME_UUID = UUID.fromString("10db85e9-b83b-4487-a75c-592f06b9e70d")

        private val ADVERTISING_UUID = UUID.fromString("d77111ca-03e2-477e-97de-82198cd89123")

        private val FAST_CHECK_UUID = UUID.fromString("6167bf04-f407-43b1-8650-8fd06c7eee5e")
        /**
         * GATT status sent when a fast-check write names no valid model.
         */
        private const val ERROR_UNKNOWN_DEVICE = 468
        /**
         * GATT status sent for a rejected lock name, a data write without a connection, or an
         * unknown characteristic.
         */
        private const val ERROR_UNKNOWN_DEVICE_RESPONSE = 212
        /**
         * Shared zero-length payload used for replies that carry only a status.
         */
        private val EMPTY_DATA = ByteArray(0)

    }
}
