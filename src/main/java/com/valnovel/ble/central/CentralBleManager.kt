/*
 * Keeps BLE GATT client connections to one or more devices and runs connect, read, write and
 * notification-enable requests one at a time through a shared queue. Public calls build a
 * CentralGattEvent and enqueue it. doNextOperation starts the head of the queue and stores it in
 * pendingOperation, and the matching BluetoothGattCallback method calls signalEndOfOperation to
 * clear that slot and start the next one. A device counts as connected only once the connection
 * callback has put its BluetoothGatt in deviceGattMap, so Connect must finish before reads or
 * writes are accepted. Results and connection changes reach the outside only through weakly held
 * ConnectionEventListener instances.
 */
package com.valnovel.ble.central

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.app.ActivityCompat
import com.valnovel.ble.central.callback.CentralGattEvent
import com.valnovel.ble.central.callback.ConnectionEventListener
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArraySet
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * A single process-wide instance, so the map, queue and pending slot are shared by every caller
 * and every device.
 */
object CentralBleManager {
    private const val TAG = "CentralBleManager"
    private val CHARACTERISTIC_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    private val CHARACTERISTIC_UUID = UUID.fromString("e7add780-b042-4876-aae1-112855353cc1")

    /**
     * Filled only in onConnectionStateChange on a successful connect, and emptied by
     * teardownConnection or a Disconnect operation; its keys decide isConnected.
     */
    private val deviceGattMap = ConcurrentHashMap<BluetoothDevice, BluetoothGatt>()

    /**
     * Waiting operations for all devices in arrival order, so one device's requests can wait
     * behind another's.
     */
    private val operationQueue: ConcurrentLinkedQueue<CentralGattEvent> = ConcurrentLinkedQueue()
    /**
     * The operation started and not yet finished; null means the queue is idle and the next
     * enqueue starts at once. Every started operation must end in signalEndOfOperation, or nothing
     * further in the queue runs.
     */
    private var pendingOperation: CentralGattEvent? = null

    /**
     * Weak references, so a registration does not keep a listener alive; cleared entries are
     * skipped at dispatch through it.get()?.
     */
    @Volatile
    private var listeners: MutableSet<WeakReference<ConnectionEventListener>> = CopyOnWriteArraySet()

    private val logger: Logger = LoggerFactory.getLogger(CentralBleManager::class.java)

    /**
     * One callback shared by every connection; each method finds the device through gatt.device
     * and advances the queue only when the pending operation has the matching type.
     */
    private val callback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            super.onConnectionStateChange(gatt, status, newState)

            val deviceAddress = gatt.device.address

            // Any non-success status goes to the failure branch below, whatever newState says.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    logger.info("[$deviceAddress] - connection connected")
                    Log.w(TAG, "onConnectionStateChange: connected to $deviceAddress")
                    // ConcurrentHashMap.contains tests values, so this asks whether this
                    // BluetoothGatt object is already stored before keying it by its device.
                    if (!deviceGattMap.contains(gatt)) {
                        deviceGattMap[gatt.device] = gatt
                        // Discovery is posted to the main looper, so it starts after this callback
                        // returns; the Connect operation stays pending until onServicesDiscovered.
                        Handler(Looper.getMainLooper()).post {
                            gatt.discoverServices()
                        }
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    Log.e(TAG, "onConnectionStateChange: disconnected from $deviceAddress")
                    // teardownConnection also notifies onDisconnect and releases the pending slot.
                    teardownConnection(gatt.device)
                }
            } else {
                logger.error("[$deviceAddress] - connection disconnect with status - $status")
                Log.e(TAG, "onConnectionStateChange: status $status encountered for ${operationQueue.size}")

                // Queued operations are matched by address. For example, a queued write and a
                // queued read for the failed device are both dropped, while another device's
                // entries stay.
                val removalList = operationQueue.filter {
                    it.device.address == deviceAddress
                }.toSet()

                operationQueue.removeAll(removalList)
                if (!deviceGattMap.containsKey(gatt.device)) {
                    gatt.close()
                }
                teardownConnection(gatt.device)
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            super.onServicesDiscovered(gatt, status)

            with(gatt) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    Log.w(TAG, "Discovered ${services.size} services for ${device.address}.")
                    // Listeners learn that the link is usable only here, after discovery, not when
                    // the connected state arrives.
                    listeners.forEach { it.get()?.onConnectionSetupComplete?.invoke(gatt) }
                } else {
                    Log.e(TAG, "Service discovery failed due to status $status")
                    teardownConnection(gatt.device)
                    return
                }
            }

            // Ends the Connect begun in doNextOperation; other pending types are left for their
            // own callbacks.
            if (pendingOperation is CentralGattEvent.Connect) {
                signalEndOfOperation()
            }
        }

        override fun onCharacteristicWrite(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            super.onCharacteristicWrite(gatt, characteristic, status)
            // The write ends on any status, and no listener is told of the result.
            if (pendingOperation is CentralGattEvent.CharacteristicWrite) {
                signalEndOfOperation()
            }
        }

        override fun onCharacteristicChanged(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic
        ) {
            super.onCharacteristicChanged(gatt, characteristic)

            val uuid = characteristic.uuid
            Log.i(TAG, "Characteristic $uuid changed | value: ")

            // Notifications are not queued operations, so this never touches pendingOperation.
            listeners.forEach { it.get()?.onCharacteristicChanged?.invoke(gatt.device, characteristic) }
        }

        @Deprecated("Deprecated in Java")
        @Suppress("DEPRECATION")
        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            // This older three-argument callback takes the read bytes from the characteristic
            // itself; listeners hear only about successful reads.
            when (status) {
                BluetoothGatt.GATT_SUCCESS -> {
                    listeners.forEach {
                        it.get()?.onCharacteristicRead?.invoke(
                            gatt.device,
                            characteristic
                        )
                    }
                }
                BluetoothGatt.GATT_READ_NOT_PERMITTED -> {
                    Log.e(TAG, "Read not permitted for ${characteristic.uuid}!")
                }
                else -> {
                    Log.e(
                        TAG, "Characteristic read failed for ${characteristic.uuid}, error: $status"
                    )
                }
            }

            // Failed reads still release the queue, so one bad read does not hold back later
            // operations.
            if (pendingOperation is CentralGattEvent.CharacteristicRead) {
                signalEndOfOperation()
            }
        }

        override fun onDescriptorWrite(
            gatt: BluetoothGatt,
            descriptor: BluetoothGattDescriptor,
            status: Int
        ) {
            super.onDescriptorWrite(gatt, descriptor, status)
            when (status) {
                BluetoothGatt.GATT_SUCCESS -> {
                    // The CCCD write issued by EnableNotifications is routed to onCccdWrite;
                    // writes to other descriptors go to listeners.
                    if (descriptor.uuid == CHARACTERISTIC_CONFIG_UUID) {
                        onCccdWrite(gatt, descriptor.value, descriptor.characteristic)
                    } else {
                        listeners.forEach {
                            it.get()?.onDescriptorWrite?.invoke(
                                gatt.device,
                                descriptor
                            )
                        }
                    }
                }
                BluetoothGatt.GATT_WRITE_NOT_PERMITTED -> {
                    Log.e(TAG, "Write not permitted for ${descriptor.uuid}!")
                }
                else -> {
                    Log.e(
                        TAG, "Descriptor write failed for ${descriptor.uuid}, error: $status"
                    )
                }
            }

            // A descriptor equal to CHARACTERISTIC_UUID ends the pending operation only when it is
            // an EnableNotifications; any other descriptor, the CCCD included, ends whatever is
            // pending.
            if (descriptor.uuid == CHARACTERISTIC_UUID &&
                pendingOperation is CentralGattEvent.EnableNotifications
            ) {
                signalEndOfOperation()
            } else if (descriptor.uuid != CHARACTERISTIC_UUID) {
                signalEndOfOperation()
            }
        }

        // Reads descriptor.value, which holds the bytes set in doNextOperation before
        // writeDescriptor. Either enable constant counts as success, while anything else, such as
        // the disable value, is only logged.
        private fun onCccdWrite(
            gatt: BluetoothGatt,
            value: ByteArray,
            characteristic: BluetoothGattCharacteristic
        ) {
            val characteristicUuid = characteristic.uuid

            when {
                value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) ||
                        value.contentEquals(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE) -> {
                    logger.info("Notifications or indications ENABLED on $characteristicUuid")
                    Log.w(TAG, "Notifications or indications ENABLED on $characteristicUuid")
                    listeners.forEach { it.get()?.onNotificationsEnabled?.invoke(gatt.device, characteristic) }
                }
                else -> {
                    Log.e(TAG, "Unexpected value  on CCCD of $characteristicUuid")
                }
            }
        }
    }

    /**
     * An already-connected device is torn down rather than reconnected, so a second call drops the
     * link. Otherwise a Connect carrying the application context is queued, which keeps the queue
     * and the GATT connection from holding an Activity.
     */
    fun connect(device: BluetoothDevice, context: Context) {
        if (isConnected(device)) {
            logger.warn("Already connected to ${device.address}!")
            teardownConnection(device)
        } else {
            logger.error("Try connect to ${pendingOperation?.device?.name}")
            val connection = context.applicationContext
            enqueueOperation(CentralGattEvent.Connect(device, connection))
        }
    }

    private fun isConnected(device: BluetoothDevice): Boolean {
        // True only after a successful connection callback, not while a Connect is still pending.
        return deviceGattMap.containsKey(device)
    }

    private fun checkProperty(
        characteristic: BluetoothGattCharacteristic,
        property: Int
    ): Boolean {
        // Infix and binds tighter than !=, so the mask is applied first. Properties 0x0A (READ
        // 0x02 | WRITE 0x08) masked with PROPERTY_WRITE 0x08 gives 0x08, true; masked with
        // PROPERTY_NOTIFY 0x10 gives 0, false.
        return characteristic.properties and property != 0
    }

    private fun findCharacteristic(
        gatt: BluetoothGatt,
        service: UUID,
        uuid: UUID
    ): BluetoothGattCharacteristic? {
        // Looks up the service among the discovered services, then the characteristic inside it;
        // the result is null when the characteristic is not in that service.
        return gatt.getService(service)?.getCharacteristic(uuid)
    }

    /**
     * Synchronized with signalEndOfOperation and doNextOperation, so checking pendingOperation and
     * starting the next operation cannot interleave between a caller's thread and a GATT callback.
     */
    @Synchronized
    private fun enqueueOperation(operation: CentralGattEvent) {
        operationQueue.add(operation)
        // While an operation is pending, the new one only waits; the callback that ends the
        // pending one starts it.
        if (pendingOperation == null) {
            doNextOperation()
        }
    }

    @Synchronized
    private fun signalEndOfOperation() {
        Log.d(TAG, "End of $pendingOperation")
        // Cleared before doNextOperation, which refuses to start while the slot is set.
        pendingOperation = null
        if (operationQueue.isNotEmpty()) {
            doNextOperation()
        }
    }

    fun teardownConnection(device: BluetoothDevice) {
        if (isConnected(device)) {
            logger.info("try teardown connection!")
            Log.d(TAG, "try teardown connection!")

            // disconnect drops the link before close releases the client; removing the entry
            // afterwards makes isConnected false.
            deviceGattMap[device]?.disconnect()
            deviceGattMap[device]?.close()
            deviceGattMap.remove(device)

        } else {
            logger.error("Not connected to ${device.address}, cannot teardown connection!")
            Log.e(TAG, "Not connected to ${device.address}, cannot teardown connection!")
        }

        // Listeners are told in both branches; the pending operation is ended only when it belongs
        // to this device, so another device's request keeps its slot.
        listeners.forEach { it.get()?.onDisconnect?.invoke() }
        if (pendingOperation?.device?.address == device.address) {
            signalEndOfOperation()
        }
    }

    fun writeCharacteristic(
        device: BluetoothDevice,
        serviceUuid: UUID,
        characteristicUuid: UUID,
        payload: ByteArray
    ) {
        // Writes for a device without a stored GATT are logged and dropped, never queued.
        if (isConnected(device)) {
            enqueueOperation(
                CentralGattEvent.CharacteristicWrite(device, serviceUuid, characteristicUuid, payload)
            )
        } else {
            Log.e(TAG, "Not connected to ${device.address}, cannot perform characteristic write")
        }
    }

    fun readCharacteristic(
        device: BluetoothDevice,
        serviceUuid: UUID,
        characteristicUuid: UUID,
    ) {
        if (isConnected(device)) {
            enqueueOperation(
                CentralGattEvent.CharacteristicRead(device, serviceUuid, characteristicUuid)
            )
        } else {
            Log.e(TAG, "Not connected to ${device.address}, cannot perform characteristic write")
        }
    }

    fun enableNotifications(
        context: Context,
        device: BluetoothDevice,
        serviceUuid: UUID,
        characteristicUuid: UUID,
    ) {
        if (isConnected(device)) {
            // Below Android 12 the legacy BLUETOOTH and BLUETOOTH_ADMIN permissions are checked,
            // and from 12 on BLUETOOTH_CONNECT is checked; a missing permission returns silently
            // without queueing anything.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                if (ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.BLUETOOTH
                    ) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.BLUETOOTH_ADMIN
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Bluetooth permissions not granted
                    return
                }
            } else {
                if (ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Bluetooth permission not granted
                    return
                }
            }
            enqueueOperation(
                CentralGattEvent.EnableNotifications(
                    device,
                    serviceUuid,
                    characteristicUuid
                )
            )
        } else {
            Log.e(TAG, "Not connected to ${device.address}, cannot perform characteristic write")
        }
    }

    @Synchronized
    fun registerListener(listener: ConnectionEventListener) {

        // WeakReference equality is identity, so duplicates are found by comparing referents; a
        // listener equal to an existing one is not added again.
        val registeredListeners = listeners.mapTo(ArrayList(listeners.size)) {
            it.get()
        }

        if (listener in registeredListeners) {
            return
        }
        listeners.add(WeakReference(listener))
        // Rebuilding the set drops references whose listener has been collected; the field is
        // replaced rather than changed in place.
        listeners = CopyOnWriteArraySet(listeners.filter {
            it.get() != null
        })
        Log.d(
            TAG,
            "Added listener $listener, ${listeners.size} listeners total" + " | | " + operationQueue.size
        )
    }

    @Synchronized
    fun unregisterListener(listener: ConnectionEventListener) {
        var toRemove: WeakReference<ConnectionEventListener>? = null
        // The loop keeps the last match; cleared references stay until registerListener prunes
        // them.
        for (reference in listeners) {
            if (reference.get() == listener) {
                toRemove = reference
            }
        }
        if (toRemove != null) {
            listeners.remove(toRemove)
            val lst: ConnectionEventListener? = toRemove.get()
            Log.d(
                TAG,
                "Removed listener $lst, ${listeners.size} listeners total"
            )
        }
    }

    fun disconnect(device: BluetoothDevice) {
        // Only a device with a stored GATT is torn down; for any other device nothing happens, not
        // even listener callbacks.
        deviceGattMap[device]?.let {
            try {
                Log.e("CentralBleManager", "Disconnect from CentralConnection")
                teardownConnection(it.device)
            } catch (e: Exception) {
                Log.e("CentralBleManager", "Error while disconnecting: ${e.message}")
            }
        }
    }

    @Synchronized
    private fun doNextOperation() {
        // Extra guard, since enqueueOperation and signalEndOfOperation already check the slot
        // before calling.
        if (pendingOperation != null) {
            Log.e(TAG, "doNextOperation() called when an operation is pending! Aborting.")
            return
        }
        val operation = operationQueue.poll() ?: run {
            Log.v(TAG, "Operation queue empty, returning")
            return
        }
        pendingOperation = operation
        // Connect is the only operation that needs no stored GATT; it ends later in
        // onServicesDiscovered or teardownConnection. autoConnect is true, and from Android 8.1
        // the 2M PHY is requested. The returned BluetoothGatt is not kept here, because the
        // callback fills the map.
        if (operation is CentralGattEvent.Connect) {
            with(operation) {
                Log.w(TAG, "Connecting to ${device.address}")
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                    device.connectGatt(context, true, callback, BluetoothDevice.TRANSPORT_LE)
                } else {
                    device.connectGatt(
                        context,
                        true,
                        callback,
                        BluetoothDevice.TRANSPORT_LE,
                        BluetoothDevice.PHY_LE_2M_MASK
                    )
                }
            }
            return
        }
        // Any other operation for a device that is not in the map is ended at once, so the queue
        // moves on.
        val gatt = deviceGattMap[operation.device]
            ?: this@CentralBleManager.run {
                Log.e(TAG, "Not connected to ${operation.device.address}! Aborting $operation operation.")
                signalEndOfOperation()
                return
            }
        when (operation) {
            is CentralGattEvent.Disconnect -> with(operation) {
                Log.w(TAG, "Disconnecting from ${device.address}")
                // Closes without a prior disconnect call and, unlike teardownConnection, notifies
                // no listener.
                gatt.close()
                deviceGattMap.remove(device)
                signalEndOfOperation()
            }
            is CentralGattEvent.CharacteristicWrite -> with(operation) {
                findCharacteristic(gatt, operation.serviceUuid, operation.characteristicUuid)?.let { characteristic ->

                    val writeType = when {
                        // A characteristic with both write properties gets WRITE_TYPE_DEFAULT,
                        // which waits for the peripheral's response.
                        checkProperty(characteristic, BluetoothGattCharacteristic.PROPERTY_WRITE) ->
                            BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                        checkProperty(characteristic, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) ->
                            BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                        else -> {
                            Log.e(TAG, "Characteristic ${characteristic.uuid} cannot be written to")
                            signalEndOfOperation()
                            return
                        }
                    }

                    // The payload is stored on the characteristic object before the write; the
                    // operation ends in onCharacteristicWrite.
                    characteristic.writeType = writeType
                    characteristic.value = payload
                    gatt.writeCharacteristic(characteristic)

                } ?: this@CentralBleManager.run {
                    Log.e(TAG, "Cannot find $characteristicUuid to write to")
                    signalEndOfOperation()
                }
            }
            is CentralGattEvent.CharacteristicRead -> with(operation) {
                findCharacteristic(gatt, operation.serviceUuid, operation.characteristicUuid)?.let { characteristic ->
                    // Read characteristic
                    gatt.readCharacteristic(characteristic)

                } ?: this@CentralBleManager.run {
                    Log.e(TAG, "Cannot find $characteristicUuid to read from")
                    signalEndOfOperation()
                }
            }
            is CentralGattEvent.EnableNotifications -> with(operation) {
                findCharacteristic(
                    gatt,
                    operation.serviceUuid,
                    operation.characteristicUuid
                )?.let { characteristic ->

                    val cccdUuid = CHARACTERISTIC_CONFIG_UUID
                    val payload = when {
                        // Indication is preferred when the characteristic supports both. One with
                        // neither makes doNextOperation throw IllegalStateException to whichever
                        // call triggered it.
                        checkProperty(characteristic, BluetoothGattCharacteristic.PROPERTY_INDICATE) -> {
                            Log.e(TAG, "Notifying ENABLE_INDICATION_VALUE")
                            BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                        }
                        checkProperty(characteristic, BluetoothGattCharacteristic.PROPERTY_NOTIFY) -> {
                            Log.e(TAG, "Notifying ENABLE_NOTIFICATION_VALUE")
                            BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        }
                        else -> {
                            signalEndOfOperation()
                            throw IllegalStateException(
                                "${characteristic.uuid} doesn't support notifications/indications"
                            )
                        }
                    }

                    // Enabling takes two steps: setCharacteristicNotification turns on local
                    // delivery to onCharacteristicChanged, and the CCCD write asks the peripheral
                    // to start sending.
                    characteristic.getDescriptor(cccdUuid)?.let { cccDescriptor ->
                        if (!gatt.setCharacteristicNotification(characteristic, true)) {
                            Log.e(
                                TAG,
                                "setCharacteristicNotification failed for ${characteristic.uuid}",
                            )
                            signalEndOfOperation()
                            // The return skips the descriptor write below.
                            return
                        }

                        cccDescriptor.value = payload
                        gatt.writeDescriptor(cccDescriptor)
                    } ?: this@CentralBleManager.run {
                        Log.e(
                            TAG,
                            "${characteristic.uuid} doesn't contain the CCC descriptor!",
                        )
                        signalEndOfOperation()
                    }
                } ?: this@CentralBleManager.run {
                    Log.e(
                        TAG,
                        "Cannot find $characteristicUuid! Failed to enable notifications."
                    )
                    signalEndOfOperation()
                }
                // Each failure path above releases the slot itself; once the descriptor write is
                // issued, the slot is released in onDescriptorWrite.
            }
        }
    }
}
