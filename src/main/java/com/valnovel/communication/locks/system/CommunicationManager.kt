/*
 * Tracks Bluetooth lock connections and sessions for a TransportKit, keeping per-device state
 * keyed by device UUID. Transport events subscribed in init feed addConnection, which keeps one
 * connection per device. connect() then watches that connection's status, and a Connected status
 * builds a SimpleLockSession whose SESSION_OPENED event registers it in sessions. Commands from
 * execute or forceConnection go straight to an open session, or wait in delayedCommand until the
 * next session reports its first lock state. The devices, currentConnections, sessions and
 * subscription maps are concurrent maps shared by RxJava threads and the IO coroutine scope;
 * removeConnection and disconnectAll tear them down together, and connections are ignored until
 * updateDevices or appendDevice has filled devices.
 */
package com.valnovel.communication.locks.system

import android.util.Log
import com.valnovel.communication.locks.sources.commands.LockCommand
import com.valnovel.communication.locks.sources.models.Device
import com.valnovel.communication.locks.sources.models.ICryptoKey
import com.valnovel.communication.locks.sources.models.LockDeviceState
import com.valnovel.communication.locks.sources.monitors.DistanceMonitor
import com.valnovel.communication.locks.system.models.Session
import com.valnovel.communication.locks.system.models.SimpleLockSession
import com.valnovel.transport.TransportKit
import com.valnovel.transport.sources.connections.CentralConnection
import com.valnovel.transport.sources.connections.DeviceConnection
import com.valnovel.transport.sources.connections.PeripheralConnection
import com.valnovel.transport.sources.connections.RayonicsConnection
import com.valnovel.transport.sources.connections.SmartDoorConnection
import com.valnovel.transport.sources.statistics.ConnectionInfo
import com.valnovel.transport.sources.statistics.StartConnectionInfo
import com.valnovel.transport.sources.transports.models.BluetoothTransportModel
import com.valnovel.transport.sources.transports.models.ConnectionType
import com.valnovel.transport.sources.transports.models.DeviceTransportType
import com.valnovel.transport.sources.transports.models.ProtocolV3
import com.valnovel.transport.sources.transports.models.TransportState
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import org.slf4j.LoggerFactory
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

/**
 * distanceMonitor receives only the full device list, at the end of updateDevices.
 */
internal class CommunicationManager(
    private val transportKit: TransportKit,
    private val distanceMonitor: DistanceMonitor
) {

    companion object {
        private val logger = LoggerFactory.getLogger(CommunicationManager::class.java)
    }

    val connectionStarted: Observable<StartConnectionInfo> get() = _connectionStarted
    private val _connectionStarted = PublishSubject.create<StartConnectionInfo>()

    val connectionFinished: Observable<ConnectionInfo> get() = _connectionFinished
    private val _connectionFinished = PublishSubject.create<ConnectionInfo>()

    val logs: Observable<ByteArray> get() = _logs
    private val _logs = PublishSubject.create<ByteArray>()

    val lockVersionResponse: Observable<String> get() = _lockVersionResponse
    private val _lockVersionResponse = PublishSubject.create<String>()

    val lockConfiguration: Observable<ByteArray> get() = _configurationMessageDelivered
    private val _configurationMessageDelivered = PublishSubject.create<ByteArray>()

    private var allowedConnectionTransports: List<DeviceTransportType> = emptyList()

    val transitMessageDelivered: Observable<UUID> get() = _transitMessageDelivered
    private val _transitMessageDelivered = PublishSubject.create<UUID>()

    /**
     * Holds at most one pending command per device id, so a newer command for the same id replaces
     * the older one. handleConnectionConnected sends it once a new session emits its first lock
     * state.
     */
    private val delayedCommand: MutableMap<UUID, LockCommand> = ConcurrentHashMap()

    val deviceStateChanged: Observable<Device> get() = _deviceStateChanged
    /**
     * BehaviorSubject replays the last emitted device to late subscribers, unlike the
     * PublishSubject streams above. Every state change in this class ends with an onNext here.
     */
    private val _deviceStateChanged = BehaviorSubject.create<Device>()

    /**
     * Known devices keyed by id. A connection whose name matches no device's bluetooth model name
     * is ignored throughout, so this map gates all connection handling.
     */
    private val devices = ConcurrentHashMap<UUID, Device>()

    // Map of device id to connection
    private val currentConnections = ConcurrentHashMap<UUID, DeviceConnection>()

    /**
     * Holds only sessions that reached SESSION_OPENED (see handleSessionOpened). A session still
     * in its handshake is reachable only through its subscriptions.
     */
    private val sessions = ConcurrentHashMap<UUID, SimpleLockSession>()

    // Map of subscriptions to connection
    private val connectionsSubscriptions = ConcurrentHashMap<UUID, MutableList<Subscription>>()

    // Map of subscriptions to session
    private val sessionsSubscriptions = ConcurrentHashMap<UUID, MutableList<Subscription>>()

    val deviceSessionOpened: Observable<Device> get() = _deviceSessionOpened
    /**
     * Replays the most recent device whose session opened to new subscribers.
     */
    private val _deviceSessionOpened = BehaviorSubject.create<Device>()

    // Connection scope
    private val connectionScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Serialises addConnection, so two discovered connections for one device cannot both pass the
     * existing-connection checks. Every return path in addConnection unlocks it.
     */
    private val connectionMutex = Mutex()

    init {
        transportKit.connectionDiscovered
            .observeOn(Schedulers.newThread())
            .subscribe { connection ->
                when (connection) {
                    is PeripheralConnection, is SmartDoorConnection, is CentralConnection -> {
                        // Central, peripheral and smart-door connections are accepted only for
                        // devices already in devices. The add runs in the IO scope because
                        // addConnection suspends on the mutex.
                        val deviceId = getDeviceId(connection)
                        if (deviceId == null || !devices.containsKey(deviceId)) return@subscribe

                        logger.info("add pending connection: $connection")
                        connectionScope.launch(Dispatchers.IO){
                            addConnection(connection)
                        }
                    }
                    is RayonicsConnection -> {
                        // Rayonics connections never get a session here. The cylinder device whose
                        // lockId equals the connection name is only marked Insight.
                        val connectionDeviceId = getRayonicsDeviceId(connection)
                        val device = devices[connectionDeviceId] ?: return@subscribe
                        setDeviceState(device, LockDeviceState.Insight)
                    }
                }

            }

        // onBackpressureBuffer queues disconnect events while handling lags, so none is dropped.
        transportKit.connectionDisconnected
            .onBackpressureBuffer()
            .subscribe { connection ->
                val devId = getDeviceId(connection)
                if (devId == null || !devices.containsKey(devId)) return@subscribe

                val device = devices[devId] ?: return@subscribe
                handleConnectionDisconnected(devId, device)
            }

        // Any adapter state change, on or off, drops every connection, session, subscription and
        // delayed command.
        transportKit.bluetoothStateChanged
            .subscribe {
                connectionScope.launch (Dispatchers.IO) {
                    disconnectAll()
                }
            }

        // restartTimeOut emits a connection name. Only a CentralConnection currently held for a
        // known device gets its timeout restarted.
        transportKit.restartTimeOut
            .subscribe {
                val centralConnection = getConnection(it)
                if (centralConnection == null || centralConnection !is CentralConnection) return@subscribe
                val device = getDevice(centralConnection) ?: return@subscribe
                centralConnection.restartTimeout {
                    if (centralConnection.status == DeviceConnection.Status.Connected ||
                        centralConnection.status == DeviceConnection.Status.Connecting
                    ) {
                        centralConnection.cancelTimeOut()
                        return@restartTimeout
                    }
                    // When the timeout fires, removeConnection tears down the device's connection,
                    // session, subscriptions and delayed command. The device is marked
                    // Unavailable, and the MAC, read before removal drops the map entry, is
                    // reported disconnected to the transport.
                    centralConnection.cancelTimeOut()
                    val mac = currentConnections[device.id]?.macAddress
                    removeConnection(device.id)
                    setDeviceState(device, LockDeviceState.Unavailable)
                    if (mac != null) {
                        transportKit.setDisconnected(mac, "disconnect timeout")
                    }
                }
            }

        // GPS switching off drops only central connections. For each one the timeout is cancelled,
        // the transport is told its MAC is disconnected and the link is closed. Keys are collected
        // during the pass and removed after it.
        transportKit.gpsStateWatcher
            .gpsStateChanged
            .subscribe { gpsState ->
                if (gpsState == TransportState.Off) {
                    val cachedDeviceConnections = ArrayList<UUID>()
                    currentConnections.entries.forEach { (key, connection) ->
                        if (connection !is CentralConnection) return@forEach
                        connection.cancelTimeOut()
                        transportKit.setDisconnected(connection.macAddress, "disconnect all")
                        connection.disconnect("disconnect All")
                        cachedDeviceConnections.add(key)
                    }
                    cachedDeviceConnections.forEach { key ->
                        currentConnections.remove(key)
                    }
                }
            }
    }

    fun stopPeripheral() {
        transportKit.stopAdvertisingPeripheral()
    }

    /**
     * Picks the connection a device keeps. A peripheral connection always replaces the current
     * one, whose session is closed while the delayed command is kept. Any other new connection
     * loses to a current one that is Connecting or Connected. Example: a device holds a Connected
     * central and another central is discovered, so the method returns before the store; if the
     * held central is Disconnected instead, the new one replaces it.
     */
    private suspend fun addConnection(connection: DeviceConnection) {
        connectionMutex.lock()
        logger.info("add connection $connection")
        // Unknown or invalid devices (see getValidDevice) are rejected before any map changes.
        val device = getValidDevice(connection)
        if (device == null) {
            connectionMutex.unlock()
            return
        }
        val currentConnection = currentConnections[device.id]
        val currentSession: SimpleLockSession? = sessions[device.id]
        val isPeripheralConnection = connection is PeripheralConnection

        if (isPeripheralConnection) {
            currentConnection?.disconnect("New peripheral connection")
            currentSession?.closeSession()
            // removeDelayedCommand is false, so a command queued by execute or forceConnection
            // survives the swap and goes to the new connection's session.
            removeConnection(device.id, false)
            currentConnections[device.id] = connection
        }

        val isCentralConnection = connection is CentralConnection
        // Whenever the held connection is central, both its timeout and the new connection's
        // timeout are cancelled before the status checks.
        if (currentConnection is CentralConnection) {
            currentConnection.cancelTimeOut()
            connection.cancelTimeOut()
        }
        if (currentConnection != null || currentSession != null) {

            if (currentConnection?.status == DeviceConnection.Status.Connecting
                || currentConnection?.status == DeviceConnection.Status.Connected
            ) {
                connectionMutex.unlock()
                return
            }
            if (currentConnection != null && currentConnection.isConnected.not()) {
                removeConnection(device.id, false)
                currentConnections[device.id] = connection
            }
        }
        // Records which transport the lock is reached by. Smart-door connections leave the
        // previous value.
        if (isCentralConnection) {
            device.lockBleTypeConnection = DeviceTransportType.Central
        } else if (isPeripheralConnection) {
            device.lockBleTypeConnection = DeviceTransportType.Peripheral
        }
        currentConnections[device.id] = connection
        // Holding a central connection means the lock was found in range, so an Unavailable device
        // becomes Insight without connecting yet.
        if (device.state == LockDeviceState.Unavailable && isCentralConnection) {
            setDeviceState(device, LockDeviceState.Insight)
        }
        // Peripheral and smart-door connections start connecting at once. Central connections wait
        // for forceConnection.
        if (!isCentralConnection) {
            connect(connection = connection, deviceId = device.id)
        }
        connectionMutex.unlock()
    }


    /**
     * Stores the command first, so it stays queued for a later session even when the device has no
     * central connection and the method returns early.
     */
    fun forceConnection(deviceId: UUID, command: LockCommand) {
        delayedCommand[deviceId] = command
        val activeConnection = currentConnections[deviceId]
        if (activeConnection !is CentralConnection) return
        val device = devices[deviceId] ?: run {
            logger.warn("skip force connect, cannot found divice with id : $deviceId")
            return
        }
        // The protocol comes from the first character of softwareVersion. For example, "3.0.4"
        // gives '3', so protocol 3 with the Bluetooth name as lock id and the V3 token pair. "2.9"
        // or a null version gives 2.
        val version = device.softwareVersion?.getOrNull(0)
        if (version != '3') {
            activeConnection.setSoftwareVersion(2)
        } else {
            activeConnection.let {
                it.setSoftwareVersion(3)
                it.lockDeviceId = device.bluetooth?.name
                it._protocolV3 = ProtocolV3(device.accessTokenV3!!, device.signatureKeyV3Token!!)
            }
        }
        // Peripheral advertising stops while the central link is set up.
        // handleConnectionStateChanged restarts it once the status leaves Connecting.
        if (connectionsSubscriptions.containsKey(deviceId)) return
        transportKit.stopAdvertisingPeripheral()
        connect(activeConnection, deviceId)
    }

    /**
     * Passes status changes to handleConnectionStateChanged. The subscription is filed under
     * connectionsSubscriptions so that removeConnection and disconnectAll can cancel it.
     */
    private fun connect(connection: DeviceConnection, deviceId: UUID) {
        val device = getValidDevice(connection) ?: return

        connection
            .statusChanged
            .subscribeOn(Schedulers.newThread())
            .observeOn(Schedulers.newThread())
            .doOnSubscribe {
                // connect() is called from doOnSubscribe, so the status subscription exists before
                // the connection attempt begins.
                connection.connect()
            }
            .subscribe { status ->
                handleConnectionStateChanged(connection, status, device.id)
            }.addSubscription(deviceId, connectionsSubscriptions)
    }

    /**
     * Emits statistics even for a device that has since left devices. Then, on every status, it
     * updates the device's transport type and publishes it before acting on the status.
     */
    private fun handleConnectionStateChanged(
        connection: DeviceConnection,
        status: DeviceConnection.Status,
        deviceId: UUID
    ) {
        updateStats(connection, status, deviceId)
        val device = devices[deviceId]
        if (device == null) {
            logger.warn("skip, no data about connection $connection")
            return
        }
        logger.info("handleConnectionStateChanged() status = $status")
        device.lockBleTypeConnection = connection.type
        _deviceStateChanged.onNext(device)

        // Undoes the advertising stop from forceConnection once a central connection is connected,
        // disconnected or disconnecting.
        if (connection is CentralConnection && status != DeviceConnection.Status.Connecting) {
            transportKit.startAdvertisingPeripheral()
        }

        when (status) {
            DeviceConnection.Status.Connecting -> {
                setDeviceState(device, LockDeviceState.Connecting)
            }

            DeviceConnection.Status.Connected -> {
                handleConnectionConnected(connection)
            }

            DeviceConnection.Status.Disconnected -> {
                handleConnectionDisconnected(deviceId, device)
            }
            else -> Unit
        }
    }


    /**
     * Builds a session for a freshly connected link and starts its handshake. The session joins
     * sessions only later, when it reports SESSION_OPENED.
     */
    private fun handleConnectionConnected(connection: DeviceConnection) {
        val deviceId = getDeviceId(connection) ?: return

        logger.info("handleConnectionConnected() address = " + connection.macAddress)

        // A device that already has an open session refuses this extra connection.
        if (sessions.containsKey(deviceId)) {
            logger.warn("disconnect, connection has session: $connection")
            connection.disconnect("not need, already has session")
            return
        }

        val device = devices[deviceId]
        if (device == null || !device.isValid) {
            logger.warn("skip, no valid device for this connection: $connection")
            return
        }

        sessions[deviceId]?.closeSession()
        sessions.remove(deviceId)
        val newSession = SimpleLockSession(device, connection)
        // Send the delayed command once the session reports its first lock state
        delayedCommand[deviceId]?.let { lockCommand ->
            newSession.lockDeviceState
                .take(1)
                .subscribe {
                    newSession.sendCommand(lockCommand)
                    delayedCommand.remove(deviceId)
                }
                .addSubscription(deviceId, sessionsSubscriptions)
        }

        // Each lock state is written onto whatever Device object devices holds for the id at that
        // moment, because updateDevices and appendDevice replace those objects.
        newSession.lockDeviceState
            .subscribe { deviceState ->
                devices[deviceId]?.let { device ->
                    device.state = deviceState
                    _deviceStateChanged.onNext(device)
                }
            }.addSubscription(deviceId, sessionsSubscriptions)

        // Buffered so that session state transitions are handled in order even under backpressure.
        newSession.sessionState
            .onBackpressureBuffer()
            .subscribe { state ->
                onSessionStateChanged(deviceId, newSession, state)
            }
            .addSubscription(deviceId, sessionsSubscriptions)

        // Passes command results to the matching public streams. Error events are consumed without
        // being forwarded.
        newSession.commandEvents
            .subscribe { event ->
                when (event) {
                    is SimpleLockSession.CommandState.GetLogs -> {
                        _logs.onNext(event.logs)
                    }

                    is SimpleLockSession.CommandState.DeviceConfig -> {
                        _configurationMessageDelivered.onNext(event.deviceConfig)
                    }

                    is SimpleLockSession.CommandState.LockVersion -> {
                        _lockVersionResponse.onNext(event.version)
                    }

                    is SimpleLockSession.CommandState.TransitDelivered -> {
                        _transitMessageDelivered.onNext(event.uuid)
                    }

                    is SimpleLockSession.CommandState.Error -> {

                    }
                }
            }
            .addSubscription(deviceId, sessionsSubscriptions)

        // The hello variant follows device.version, which handleUnauthorized changes through
        // changeVersion after a rejected session.
        if (device.version === Device.Version.Latest) {
            newSession.helloLatest()
        } else {
            newSession.helloStable()
        }
    }

    /**
     * Cancels the timeout, and a central link is force-disconnected. Then the connection, session,
     * subscriptions and delayed command are removed and the device is published as Unavailable.
     */
    private fun handleConnectionDisconnected(deviceId: UUID, device: Device) {
        currentConnections[deviceId]?.cancelTimeOut()

        if (currentConnections[deviceId] is CentralConnection) {
            currentConnections[deviceId]?.let {
                (it as CentralConnection).forceDisconnect()
            }
        }
        removeConnection(deviceId)
        device.state = LockDeviceState.Unavailable
        _deviceStateChanged.onNext(device)

    }

    /**
     * Subscriptions are cancelled before the session is closed, so this class's handlers are
     * detached first. Passing false keeps the pending command for a replacement connection.
     */
    private fun removeConnection(deviceId: UUID, removeDelayedCommand: Boolean = true) {
        if (removeDelayedCommand) {
            delayedCommand.remove(deviceId)
        }
        unsubscribeAllSubscription(deviceId, connectionsSubscriptions)
        unsubscribeAllSubscription(deviceId, sessionsSubscriptions)

        sessions[deviceId]?.closeSession()
        sessions.remove(deviceId)
        currentConnections.remove(deviceId)
    }

    /**
     * Commands for devices missing from devices are dropped. Without an open session the command
     * is queued and a new session sends it.
     */
    fun execute(command: LockCommand) {
        logger.debug("msg " + command.javaClass.name + ": " + command)

        val deviceId = command.keyId
        if (!devices.containsKey(deviceId)) {
            logger.warn("msg device is not in range")
            return
        }

        val session = sessions[deviceId]
        if (session == null) {
            logger.debug("msg delay command")
            delayedCommand[deviceId] = command
            // Example: a command is queued at 0 ms. If a session opens and reports a lock state at
            // 2000 ms, it is sent then. Otherwise the timer at 5000 ms removes the device's queued
            // entry unsent.
            Observable.timer(5000, TimeUnit.MILLISECONDS)
                .subscribe {
                    logger.debug("msg remove command from delayed")
                    delayedCommand.remove(deviceId, command)
                }
        } else {
            // With an open session, Open1LockCommand is not sent directly. It reaches a lock only
            // through the delayed-command path.
            if (command.getType() == LockCommand.Type.Open1LockCommand) return
            logger.debug("msg send command in session")
            session.sendCommand(command)
        }
    }

    /**
     * Unknown ids report Unavailable instead of failing.
     */
    fun getDeviceState(deviceId: UUID): LockDeviceState {
        return if (!devices.containsKey(deviceId)) {
            LockDeviceState.Unavailable
        } else {
            devices[deviceId]?.state ?: LockDeviceState.Unavailable
        }
    }

    fun hasSession(deviceId: UUID): Boolean {
        return sessions.containsKey(deviceId)
    }

    /**
     * Drops the session entry and marks the device Unavailable, publishes it, forgets it, and then
     * rechecks whether scanning is still needed.
     */
    fun removeDevice(id: UUID) {
        val device = devices[id]
        val connection = currentConnections[id]
        removeConnection(id)
        disconnect(connection)
        handleSessionClosed(id, device)
        device?.let { _deviceStateChanged.onNext(it) }
        devices.remove(id)
        updateScannerState()
    }

    /**
     * The list is stored and passed to the transport, which applies the filtering.
     */
    fun setAllowedTransportConnections(connections: List<DeviceTransportType>) {
        allowedConnectionTransports = connections
        for (type in DeviceTransportType.entries) {
            when (type) {
                DeviceTransportType.Central -> {
                    connections.contains(DeviceTransportType.Central)
                }
                DeviceTransportType.Peripheral -> {
                    connections.contains(DeviceTransportType.Peripheral)
                }
                else -> Unit
            }
        }
        transportKit.setAllowedTransportConnections(connections)
    }


    fun start() {
        transportKit.start()
    }
    /**
     * The transport stops before local teardown, and disconnectAll also reports each MAC as
     * disconnected to it.
     */
    fun stop() {
        transportKit.stop()
        disconnectAll()
    }
    /**
     * Rebuilds every known device as a fresh Device copy, with newDevice last so it wins on an id
     * clash. Example: devices {A} plus new B gives copies of A and B, and the transport receives
     * the Bluetooth models of whichever have one, each with its validity window.
     */
    fun appendDevice(newDevice: Device) {
        val bleDevice = mutableListOf<BluetoothTransportModel>()
        val items = devices.values.toMutableList()

        items.add(newDevice)
        items.forEach { device ->
            val mappedDevice = Device(device)
            devices[mappedDevice.id] = mappedDevice

            mappedDevice.bluetooth?.let { model ->
                model.validFrom = mappedDevice.validFrom
                model.validTill = mappedDevice.validTill
                bleDevice.add(model)
            }
        }

        transportKit.update(bleDevice)
    }

    /**
     * The device is published as Unavailable before removal so subscribers see its final state.
     * The remaining devices are then recopied and the transport gets their models.
     */
    fun removeDevice(deviceToRemove: Device) {
        val bleDevice = mutableListOf<BluetoothTransportModel>()
        devices[deviceToRemove.id]?.let {
            it.state = LockDeviceState.Unavailable
            _deviceStateChanged.onNext(it)
        }
        val connection = currentConnections[deviceToRemove.id]
        removeConnection(deviceToRemove.id)
        disconnect(connection)
        devices.remove(deviceToRemove.id)

        val items = devices.values.toMutableList()

        items.forEach { device ->
            val mappedDevice = Device(device)
            devices[mappedDevice.id] = mappedDevice

            mappedDevice.bluetooth?.let { model ->
                model.validFrom = mappedDevice.validFrom
                model.validTill = mappedDevice.validTill
                bleDevice.add(model)
            }
        }

        transportKit.update(bleDevice)
    }

    /**
     * Sends the transport a model for every device with Bluetooth data, marked rrule-valid with
     * its validity window, plus one extra default model. Devices with a Rayonics cylinder are
     * renamed to their lockId and typed Rayonics.
     */
    fun startSmartDoorMode() {
        val bleDevice = devices.entries.mapNotNull {
            val device = it.value
            val model = device.bluetooth ?: return@mapNotNull null

            device.bleRayonicsCylinder?.let {
                model.name = device.lockId
                model.type = DeviceTransportType.Rayonics
            }
            model.rruleValid = true
            model.validFrom = device.validFrom
            model.validTill = device.validTill
            model
        }.toMutableList()

        val defaultModel = BluetoothTransportModel().also {
            it.name = "DFLT_SMART_DOOR"
        }

        bleDevice.add(defaultModel)
        transportKit.update(bleDevice)
    }

    /**
     * Replaces the device set with the given keys while keeping states. Example: devices {A,B,C}
     * and keys [B,D]. The loop records B's old device and a null for D, leaving {A,C}, whose
     * sessions and connections are then closed. B is rebuilt with its old state, and D, recorded
     * as null, starts Unavailable. B's connection and session stay in place.
     */
    fun updateDevices(keys: List<ICryptoKey>) {
        val bleDevice = mutableListOf<BluetoothTransportModel>()

        val oldData = mutableMapOf<UUID, Device?>()
        val keyIterator = keys.iterator()

        while (keyIterator.hasNext()) {
            val key = keyIterator.next()
            if (devices.containsKey(key.id)) {
                oldData[key.id] = devices[key.id]
                devices.remove(key.id)
            } else {
                oldData[key.id] = devices[key.id]
                devices.remove(key.id)
            }
        }
        devices.keys.forEach { id ->
            removeAllConnections(id)
        }

        devices.clear()

        keys.forEach { key ->
            val mappedDevice = Device(key)

            if (oldData.containsKey(mappedDevice.id)) {
                mappedDevice.state = oldData[mappedDevice.id]?.state ?: LockDeviceState.Unavailable
            }

            devices[mappedDevice.id] = mappedDevice

            // Only devices with a Bluetooth model reach the transport. The model carries validity,
            // V3 tokens, lock id and the open-distance RSSI threshold, and Rayonics cylinders are
            // renamed to their lockId.
            mappedDevice.bluetooth?.let { model ->

                mappedDevice.bleRayonicsCylinder?.let {
                    model.name = mappedDevice.lockId
                    model.type = DeviceTransportType.Rayonics
                }

                model.validFrom = mappedDevice.validFrom
                model.validTill = mappedDevice.validTill
                model.accessTokenV3 = mappedDevice.accessTokenV3
                model.signatureKeyV3Token = mappedDevice.signatureKeyV3Token
                model.rssiActiveDst = mappedDevice.openRssiDistance
                model.lockId = mappedDevice.lockId
                bleDevice.add(model)
            }
        }

        updateScannerState()
        transportKit.update(bleDevice)
        distanceMonitor.update(devices.values.toList())
    }

    /**
     * Only ever stops the Bluetooth transport. Restarting scanning is left to the transport.
     */
    fun updateScannerState() {
        logger.info("msg update scanner state: " + shouldKeepOnScanningBluetooth())
        if (!shouldKeepOnScanningBluetooth()) {
            transportKit.bluetoothTransport.stop()
        }
    }

    private fun disconnect(deviceConnection: DeviceConnection?) {
        deviceConnection?.disconnect("business disconnect")
    }


    /**
     * Subscriptions are cancelled before links and sessions are closed, so the resulting status
     * and session events no longer reach this class's handlers. The delayed command queue is
     * cleared first.
     */
    private fun disconnectAll() {
        delayedCommand.clear()

        connectionsSubscriptions.values.forEach { subs ->
            subs.forEach { sub ->
                sub.unsubscribe()
            }
        }
        connectionsSubscriptions.clear()

        sessionsSubscriptions.values.forEach { subs ->
            subs.forEach { sub ->
                sub.unsubscribe()
            }
        }
        sessionsSubscriptions.clear()

        currentConnections.values.forEach { connection ->
            connection.cancelTimeOut()
            transportKit.setDisconnected(connection.macAddress,"disconnect all")
            connection.disconnect("disconnect All")
        }
        currentConnections.clear()

        sessions.values.forEach { session ->
            session.closeSession()
        }
        sessions.clear()
    }


    /**
     * A missing device and an invalid one both log and return null, and callers treat them alike.
     */
    private fun getValidDevice(connection: DeviceConnection): Device? {
        val device = getDevice(connection)
        if (device == null) {
            logger.info("device is null device=$device")
            return null
        }
        if (!device.isValid) {
            logger.info("device is not valid device=$device")
            return null
        }

        return device
    }

    private fun getDevice(connection: DeviceConnection): Device? {
        return getDeviceByName(connection.name)
    }

    /**
     * Returns the first device whose Bluetooth model name matches, in map iteration order, so
     * devices sharing a name resolve to an arbitrary one.
     */
    private fun getDeviceByName(name: String): Device? {
        devices.values.forEach { device ->
            device.bluetooth?.let { model ->
                if (model.name == name) {
                    return device
                }
            }
        }

        return null
    }

    /**
     * Matches the connection name against lockId, and only among devices with a Rayonics cylinder.
     */
    private fun getRayonicsDeviceId(connection: DeviceConnection): UUID {
        val connectionName = connection.name

        devices.values.forEach { device ->
            if (device.bleRayonicsCylinder != null && device.lockId == connectionName) {
                return device.id
            }
        }

        return UUID(0, 0)
    }
    /**
     * Same name match as getDeviceByName, returning only the id.
     */
    private fun getDeviceId(connection: DeviceConnection): UUID? {
        val connectionName = connection.name

        devices.values.forEach { device ->
            device.bluetooth?.let { model ->
                if (model.name == connectionName) {
                    return device.id
                }
            }
        }

        return null
    }

    /**
     * Resolves a transport name to the connection this class currently holds for that device, or
     * null.
     */
    private fun getConnection(name: String): DeviceConnection? {
        val device = devices.values.firstOrNull { it.bluetooth?.name == name }
        if (device == null || device.id == null) return null
        return currentConnections[device.id]
    }

    /**
     * Drops the session entry without calling closeSession and sets Unavailable without
     * publishing. onSessionStateChanged publishes afterwards.
     */
    private fun handleSessionClosed(deviceId: UUID, responseDevice: Device?) {
        responseDevice
            ?: return

        sessions.remove(deviceId)
        responseDevice.run {
            state = LockDeviceState.Unavailable
        }
    }
    private fun handleSessionOpened(
        deviceId: UUID,
        newSimpleLockSession: SimpleLockSession,
        responseDevice: Device
    ) {
        // This is the only place sessions gains an entry, which is why execute and hasSession see
        // a session only after the handshake succeeds.
        sessions[deviceId] = newSimpleLockSession
        _deviceSessionOpened.onNext(responseDevice)
    }
    /**
     * Calls changeVersion on the device, whose version field picks helloLatest or helloStable on
     * the device's next connection.
     */
    private fun handleUnauthorized(deviceId: UUID) {
        sessions.remove(deviceId)
        val device = devices[deviceId]
        device?.changeVersion()
    }
    private fun onSessionStateChanged(
        deviceId: UUID,
        newSimpleLockSession: SimpleLockSession,
        state: Session.State
    ) {
        Log.d("SessionState", "onSessionStateChanged: $state")

        // Events for devices removed in the meantime are ignored. Otherwise the device is
        // published after every state, including unhandled ones.
        if (!devices.containsKey(deviceId)) return
        val responseDevice = devices[deviceId]

        if (responseDevice != null) {
            when (state) {
                Session.State.SESSION_OPENED -> {
                    handleSessionOpened(deviceId, newSimpleLockSession, responseDevice)
                }
                Session.State.SESSION_CLOSED -> {
                    handleSessionClosed(deviceId, responseDevice)
                }
                Session.State.SESSION_UNAUTHORIZED -> {
                    handleUnauthorized(deviceId)
                }
            }
        }
        _deviceStateChanged.onNext(responseDevice)
    }

    /**
     * Unlike removeConnection, this leaves subscriptions and the delayed command untouched.
     * updateDevices calls it for devices that are about to be dropped.
     */
    private fun removeAllConnections(id: UUID) {
        sessions[id]?.closeSession()
        sessions.remove(id)
        currentConnections[id]?.disconnect("remove connection")
        currentConnections.remove(id)
    }


    private fun setDeviceState(device: Device, state: LockDeviceState) {
        device.state = state
        _deviceStateChanged.onNext(device)
    }

    /**
     * Publishes only when the state actually changes, so repeated Rayonics reports do not flood
     * deviceStateChanged.
     */
    fun setRayonicsDeviceState(connection: DeviceConnection, state: LockDeviceState) {
        val device = devices[getRayonicsDeviceId(connection)]
        if (device?.state !== state) {
            device?.let {
                setDeviceState(device, state)
            }
        }
    }

    /**
     * Scanning continues while any Bluetooth-findable device lacks a session reached over
     * peripheral. Example: devices A (session over Peripheral) and B (no session) gives true
     * because of B. With only A, the result is false.
     */
    private fun shouldKeepOnScanningBluetooth(): Boolean {
        devices.values.forEach { device ->
            val session = sessions[device.id]
            val discoverByBT =
                session == null
                        || session.connectionType !== DeviceTransportType.Peripheral
            if (device.canBeFoundByBluetooth() && discoverByBT) return true
        }
        return false
    }

    fun setMaxBluetoothConnections(maxBtConnections: Int) {
    }

    fun setMaxAllowedConnections(maxAllowedConnections: Int) {
    }

    fun setTransitMessageIds(id: UUID, ids: ArrayList<String>) {
    }

    fun restartTransportConnections() {
        transportKit.restartTransportConnections()
    }

    /**
     * Connecting emits a start record with the connection name. Connected and Disconnected emit a
     * finish record whose boolean is true or false, with the device id. Disconnecting emits
     * nothing.
     */
    private fun updateStats(
        connection: DeviceConnection,
        status: DeviceConnection.Status,
        deviceId: UUID
    ) {
        logger.info("connection stats updated: $connection")

        when (status) {
            DeviceConnection.Status.Connecting -> {
                _connectionStarted.onNext(
                    StartConnectionInfo(
                        System.currentTimeMillis(),
                        ConnectionType.Bluetooth,
                        connection.name
                    )
                )
            }
            DeviceConnection.Status.Connected -> {
                _connectionFinished.onNext(
                    ConnectionInfo(
                        -1,
                        System.currentTimeMillis(),
                        true,
                        ConnectionType.Bluetooth,
                        deviceId.toString()
                    )
                )
            }
            DeviceConnection.Status.Disconnected -> {
                _connectionFinished.onNext(
                    ConnectionInfo(
                        -1,
                        System.currentTimeMillis(),
                        false,
                        ConnectionType.Bluetooth,
                        deviceId.toString()
                    )
                )
            }
            DeviceConnection.Status.Disconnecting -> {}
        }
    }

    /**
     * Cancels every subscription filed for the device and then drops its list, so a later
     * addSubscription starts a new one.
     */
    private fun unsubscribeAllSubscription(
        deviceId: UUID,
        subscriptionMap: MutableMap<UUID, MutableList<Subscription>>
    ) {

        subscriptionMap[deviceId]?.forEach { sub ->
            sub.unsubscribe()
        }
        subscriptionMap.remove(deviceId)
    }
    /**
     * Appends to the device's existing list or creates one. The lists themselves are plain mutable
     * lists.
     */
    private fun Subscription.addSubscription(
        deviceId: UUID,
        subscriptionMap: MutableMap<UUID, MutableList<Subscription>>
    ) {
        subscriptionMap[deviceId]?.let { list ->
            list.add(this)
        } ?: subscriptionMap.put(deviceId, mutableListOf(this))
    }

}
