/*
 * Keeps the Bluetooth transport and the peripheral manager in step with Bluetooth availability. A
 * subscription made at construction starts both when the availability checker reports On, stops
 * both on Off or TurningOff, and then republishes every state through bluetoothStateChanged.
 * Callers pass device models to update, which fills a cache that is later used to start the
 * transport and to set the LE scanner's name filter. start and stop switch the availability
 * checker on and off, and _isStarted stops repeated calls from doing the work twice.
 */
package com.valnovel.transport.system.managers

import com.valnovel.support.DeferredTask
import com.valnovel.transport.sources.transports.BluetoothTransport
import com.valnovel.transport.sources.transports.PeripheralManager
import com.valnovel.transport.sources.transports.models.BluetoothTransportModel
import com.valnovel.transport.sources.transports.models.DeviceTransportType
import com.valnovel.transport.sources.transports.models.TransportState
import com.valnovel.transport.system.bluetooth.BluetoothAvailabilityChecker
import org.slf4j.LoggerFactory
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject

internal class TransportManager(
        private val _bluetoothTransport: BluetoothTransport,
        private val _peripheralManager: PeripheralManager,
        private val _bluetoothAvailabilityChecker: BluetoothAvailabilityChecker
) {
    companion object {
        private val logger = LoggerFactory.getLogger(BluetoothTransport::class.java)
    }

    /**
     * Because this BehaviorSubject starts with Unknown, every subscriber gets the latest state at
     * once, and that state is Unknown until the checker emits.
     */
    val bluetoothStateChanged: BehaviorSubject<TransportState> = BehaviorSubject.create(TransportState.Unknown)
    /**
     * Holds only models with a non-empty name, because update filters out the rest. stop empties
     * it.
     */
    private var cacheBluetoothTransport: List<BluetoothTransportModel> = listOf()

    private var _isStarted: Boolean = false
    private var bluetoothScannerFailSubscription: Subscription? = null
    private var transportConnections: List<DeviceTransportType> = ArrayList()

    /**
     * Runs on a new-thread scheduler, so start and stop calls on the transport can come from a
     * thread other than the caller's. Nothing shown ever unsubscribes it.
     */
    init {
        _bluetoothAvailabilityChecker.getStateChanged()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe { state ->
                    logger.info("msg WiFi state: " + state.name)
                    // Any state other than the three listed leaves both components as they are and
                    // is only forwarded.
                    when(state) {
                        TransportState.On -> {
                            _peripheralManager.start()
                            // Like restartTransportConnections and the scanner filter, this path
                            // drops SmartDoor entries from the cache.
                            _bluetoothTransport.start(
                                    cacheBluetoothTransport.filter { it.type != DeviceTransportType.SmartDoor }
                            )
                        }
                        TransportState.Off, TransportState.TurningOff -> {
                            _peripheralManager.stop()
                            _bluetoothTransport.stop()
                        }
                        else -> {
                        }
                    }
                    // The state is published after the start or stop call, so subscribers see it
                    // only once both components have been switched.
                    bluetoothStateChanged.onNext(state)
                }
    }

    fun start() {

        // A second start before stop does nothing, so the checker is not started twice.
        if (_isStarted)
            return

        logger.info("msg start")

        _isStarted = true

        _bluetoothAvailabilityChecker.start()

        // If update ran before start, the scanner filter is set here. If the cache is still empty,
        // the filter is left untouched.
        if (cacheBluetoothTransport.isNotEmpty()) {
            updateLeScannerFromCache()
        }
    }

    fun stop() {
        logger.info("msg stop")

        // The checker is stopped before the _isStarted check, so this step runs even when start
        // was never called.
        _bluetoothAvailabilityChecker.stop()

        if (!_isStarted)
            return

        _isStarted = false

        // Once the cache is cleared, a later On event or restart passes an empty list until update
        // is called again.
        cacheBluetoothTransport = listOf()
        _bluetoothTransport.stop()

        synchronized(_defferedSlowLock, { stopDeferredSlowTask() })
        _peripheralManager.stop()

        // The field is set to null after unsubscribing, so a later stop skips this block.
        bluetoothScannerFailSubscription?.let {
            it.unsubscribe()
            bluetoothScannerFailSubscription = null
        }
    }

    /**
     * Runs without checking _isStarted, so it also starts both components when the manager is
     * stopped.
     */
    fun restartTransportConnections() {
        _peripheralManager.stop()
        _bluetoothTransport.stop()

        _peripheralManager.start()
        _bluetoothTransport.start(
                cacheBluetoothTransport
                        .filter {
                            // For example, a cache of [A as SmartDoor, B as another type] starts
                            // the transport with [B] only.
                            it.type != DeviceTransportType.SmartDoor
                        }
        )
    }

    /**
     * Replaces the stored list as a whole rather than merging it, then has the transport remove
     * available connections that are not connected.
     */
    fun setAllowedTransportConnections(connections: List<DeviceTransportType>) {
        transportConnections = connections
        _bluetoothTransport.removeNotConnectedAvailableConnections()
    }

    private val _defferedSlowLock = Any()
    private val deferredSlowTask = DeferredTask.empty()

    private fun stopDeferredSlowTask() {
        deferredSlowTask.cancel()
    }

    /**
     * For example, a cache of [A as SmartDoor, B as another type] gives the scanner a filter of
     * [B] only.
     */
    fun updateLeScannerFromCache() {
        _bluetoothTransport.leScanner.updateFilterDeviceNames(
            cacheBluetoothTransport.filter { it.type != DeviceTransportType.SmartDoor }
        )
    }

    fun startScanNewDevice() {
        _bluetoothTransport.leScanner.scanNewDevice()
    }

    /**
     * The peripheral manager gets the full list, while the cache keeps only named models. For
     * example, [A named "x", B named ""] leaves [A] in the cache.
     */
    fun update(bluetoothTransportModels: List<BluetoothTransportModel>) {
        _peripheralManager.update(bluetoothTransportModels)
        cacheBluetoothTransport = bluetoothTransportModels.filter { it.name.isNotEmpty() }
    }

    /**
     * Restarting the scan only re-applies the filtered cache to the LE scanner.
     */
    fun restartScan() {
        updateLeScannerFromCache()
    }

    fun stopScan() {
        _bluetoothTransport.stopScan()
    }

    fun getPeripheralAllowedBySystem() = _bluetoothTransport.peripheralAllowedBySystem
}
