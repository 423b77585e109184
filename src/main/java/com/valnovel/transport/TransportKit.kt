package com.valnovel.transport

import android.content.Context
import com.valnovel.transport.sources.connections.DeviceConnection
import com.valnovel.transport.sources.transports.BluetoothTransport
import com.valnovel.transport.sources.transports.PeripheralManager
import com.valnovel.transport.sources.transports.models.BluetoothTransportModel
import com.valnovel.transport.sources.transports.models.DeviceTransportType
import com.valnovel.transport.sources.transports.models.TransportState
import com.valnovel.transport.system.bluetooth.BluetoothAvailabilityChecker
import com.valnovel.transport.system.gps.GpsStateWatcher
import com.valnovel.transport.system.managers.TransportManager
import rx.Observable
import rx.subjects.BehaviorSubject

/**
 * The lock SDK's transports in one place: the BLE central transport (scanning for locks), the BLE
 * peripheral (the phone advertising itself to locks), Bluetooth availability and GPS. Connections
 * found by either side come out of connectionDiscovered, lost ones out of connectionDisconnected.
 */
class TransportKit(context: Context) {

    private val availabilityChecker = BluetoothAvailabilityChecker(context)
    val bluetoothTransport = BluetoothTransport(context, availabilityChecker)
    private val peripheralManager = PeripheralManager(context)
    private val transportManager = TransportManager(bluetoothTransport, peripheralManager, availabilityChecker)
    val gpsStateWatcher = GpsStateWatcher(context)

    /** Advertising paused for a central connection, to be resumed after it. */
    @Volatile
    private var advertisingPaused = false

    val connectionDiscovered: Observable<DeviceConnection> =
        Observable.merge(bluetoothTransport.discovered, peripheralManager.getPeerFound())

    val connectionDisconnected: Observable<DeviceConnection> = bluetoothTransport.disconnected

    /** Names of the locks seen again while their connection is held. */
    val restartTimeOut: Observable<String> = bluetoothTransport.getRestartTimeOut

    val bluetoothStateChanged: BehaviorSubject<TransportState>
        get() = transportManager.bluetoothStateChanged

    fun start() = transportManager.start()

    fun stop() = transportManager.stop()

    fun update(models: List<BluetoothTransportModel>) = transportManager.update(models)

    fun setDisconnected(macAddress: String, reason: String) = bluetoothTransport.setDisconnected(macAddress, reason)

    fun setAllowedTransportConnections(connections: List<DeviceTransportType>) =
        transportManager.setAllowedTransportConnections(connections)

    fun restartTransportConnections() = transportManager.restartTransportConnections()

    fun stopAdvertisingPeripheral() {
        advertisingPaused = advertisingPaused || peripheralManager.advertiseIsStarted()
        peripheralManager.stopAdvertising()
    }

    fun startAdvertisingPeripheral() {
        if (!advertisingPaused) return
        advertisingPaused = false
        peripheralManager.startAdvertising()
    }
}
