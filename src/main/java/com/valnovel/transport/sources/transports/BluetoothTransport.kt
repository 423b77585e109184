/*
 * Keeps one DeviceConnection per Bluetooth address in a concurrent map and turns BLE scan results
 * into new connections. The discovered stream drops results for addresses that are already tracked
 * and reports them on lastBleScan and getRestartTimeOut instead; for the rest it creates and
 * stores a Central or Rayonics connection. Connections leave the map through setDisconnected, the
 * cleanup methods, or a Bluetooth state change, which disconnects everything, and removals are
 * announced on disconnected. start and stop are guarded by isStarted, so repeated calls do
 * nothing.
 */
package com.valnovel.transport.sources.transports

import android.content.Context

import com.valnovel.transport.sources.connections.CentralConnection
import com.valnovel.transport.sources.connections.DeviceConnection
import com.valnovel.transport.sources.connections.RayonicsConnection
import com.valnovel.transport.sources.transports.models.BluetoothTransportModel
import com.valnovel.transport.sources.transports.models.DeviceTransportType
import com.valnovel.transport.sources.transports.models.TransportState
import com.valnovel.transport.system.bluetooth.BluetoothAvailabilityChecker
import com.valnovel.transport.system.bluetooth.BluetoothLeScanner
import com.valnovel.transport.system.bluetooth.BluetoothSchedulers

import java.util.concurrent.ConcurrentHashMap

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import rx.Observable
import rx.subjects.PublishSubject

class BluetoothTransport(
    private val context: Context,
    private val availabilityChecker: BluetoothAvailabilityChecker,
) {
    private var isStarted = false
    private val availableConnections: MutableMap<String, DeviceConnection> = ConcurrentHashMap()
    val leScanner = BluetoothLeScanner(context.applicationContext)
    private val disconnectedFrom = PublishSubject.create<DeviceConnection>()
    private val _lastBleScan = PublishSubject.create<DeviceConnection>()
    private val _restartTimeout = PublishSubject.create<String>()

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(BluetoothTransport::class.java)
    }

    val state: TransportState
        get() = availabilityChecker.state

    val disconnected: Observable<DeviceConnection> = disconnectedFrom
    val lastBleScan: Observable<DeviceConnection> = _lastBleScan
    val getRestartTimeOut: Observable<String> = _restartTimeout
    val peripheralAllowedBySystem: Observable<Boolean>
        get() = availabilityChecker.peripheralAllowedBySystem

    /**
     * Each read builds a new chain on the discoverer scheduler, and the filter has side effects,
     * so every subscriber triggers its own lastBleScan and restart events.
     */
    val discovered: Observable<DeviceConnection>
        get() = leScanner.results
            .subscribeOn(BluetoothSchedulers.discoverer())
            .filter {
                val availableConnection = availableConnections[it.address]
                if (availableConnection != null) {
                    _lastBleScan.onNext(availableConnection)
                    _restartTimeout.onNext(availableConnection.name)
                    logger.info("[${it.address}] still has connection")
                } else
                    logger.info("[${it.address}] no connection, create connection")

                // Example: a second scan result for an address already in the map is logged,
                // announced and filtered out, so no duplicate connection is built.
                availableConnections[it.address] == null
            }
            .map {
                val connection = when (it.type) {
                    DeviceTransportType.Central -> {
                        CentralConnection(
                            it.device,
                            context.applicationContext,
                            it.name
                        )
                    }
                    DeviceTransportType.Rayonics -> {
                        RayonicsConnection(
                            context.applicationContext,
                            it.name!!,
                            it.address,
                            it.scanRecord!!
                        )
                    }
                    else -> {
                        throw IllegalArgumentException("Unsupported type: ${it.type}")
                    }
                }

                // Storing the connection here is what makes later scan results for the same
                // address hit the filter above.
                availableConnections[connection.macAddress] = connection
                connection
            }

    fun removeNotConnectedAvailableConnections() {
        // Rayonics connections are removed whatever their status, others only once Disconnected; a
        // disconnected Rayonics entry is removed twice, and the second remove does nothing.
        availableConnections.values.asSequence().forEach {
            //rayonics connections are always removed
            if (it is RayonicsConnection) {
                availableConnections.remove(it.macAddress)
            }

            if (it.status != DeviceConnection.Status.Disconnected) return@forEach

            logger.info("msg [${it.macAddress}] remove not connected")
            availableConnections.remove(it.macAddress)
        }
    }

    fun removeBluetoothLeConnection(macAddress: String) {
        availableConnections.remove(macAddress)
    }

    init {
        // A Bluetooth state change disconnects and forgets every tracked connection.
        availabilityChecker.stateChanged
            .subscribeOn(BluetoothSchedulers.discoverer())
            .subscribe { state ->
                unregisterAllConnections("BT state changed: $state")
                availableConnections.values.forEach { disconnectedFrom.onNext(it) }
            }

        availabilityChecker.disconnected
            .subscribeOn(BluetoothSchedulers.discoverer())
            .subscribe { device ->
                setDisconnected(device.address, "system", false)
            }
    }

    fun setDisconnected(address: String, reason: String, central: Boolean = true) {
        logger.info("[$address] try connection remove: $reason")
        //central connections are only removed when central is set
        if (availableConnections[address] is CentralConnection && !central) return

        // The event fires only when an entry was actually removed, so a repeated call for the same
        // address emits nothing.
        availableConnections.remove(address)?.let {
            logger.info("[$address] connection removed: $reason")
            disconnectedFrom.onNext(it)
        }
    }

    private fun unregisterAllConnections(reason: String) {
        // Each connection is told to disconnect and is announced before the whole map is cleared.
        availableConnections.values.forEach { connection ->
            connection.disconnect("unregister all bt connections: $reason")
            disconnectedFrom.onNext(connection)
        }
        availableConnections.clear()
    }

    fun start(listDeviceNames: List<BluetoothTransportModel>) {
        // Repeated calls before stop keep the first device-name filter.
        if (isStarted) return

        isStarted = true

        leScanner.updateFilterDeviceNames(listDeviceNames)
        unregisterAllConnections("transport start")
    }

    fun stop() {
        if (!isStarted) return

        leScanner.stop()

        // Drop tracking for connections.
        unregisterAllConnections("transport stop")

        isStarted = false
    }

    /**
     * Stops scanning only; tracked connections and isStarted are left as they are, so a later
     * start is still ignored.
     */
    fun stopScan() {
        leScanner.stop()
    }
}
