/*
 * Gives the app one entry point to the lock communication stack by building a TransportKit, a
 * DistanceMonitor and a CommunicationManager and passing most calls straight to one of them. The
 * manager gets both the transport kit and the same distance monitor, so distance queries here read
 * the state the manager feeds into that monitor. Lifecycle calls can run directly or through a
 * DeferredTask under a shared lock, and state is published as Rx observables from the underlying
 * parts.
 */
package com.valnovel.communication.locks

import android.content.Context
import com.valnovel.communication.locks.sources.commands.LockCommand
import com.valnovel.communication.locks.sources.models.Device
import com.valnovel.communication.locks.sources.models.ICryptoKey
import com.valnovel.communication.locks.sources.models.LockDeviceState
import com.valnovel.communication.locks.sources.monitors.DistanceMonitor
import com.valnovel.communication.locks.system.CommunicationManager
import com.valnovel.support.DeferredTask
import com.valnovel.transport.TransportKit
import com.valnovel.transport.sources.distance.Distance
import com.valnovel.transport.sources.statistics.ConnectionInfo
import com.valnovel.transport.sources.statistics.StartConnectionInfo
import com.valnovel.transport.sources.transports.models.DeviceTransportType
import com.valnovel.transport.sources.transports.models.TransportState
import kotlinx.coroutines.SupervisorJob
import rx.Observable
import rx.Subscription
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import java.util.UUID

/**
 * Provides base communication with smart airkey locks and doors
 */
class CommunicationsKit(
    context: Context?
) {
    /**
     * The `!!` makes a non-null context a precondition: a null context throws NullPointerException
     * before any other field is built.
     */
    private val _transportKit = TransportKit(context!!)
    private val _distanceMonitor = DistanceMonitor()
    /**
     * Must be declared after the transport kit and distance monitor, because property initializers
     * run in order and this one needs both.
     */
    private val _communicationManager = CommunicationManager(_transportKit, _distanceMonitor)
    private var rayonicsSubscription: Subscription? = null

    /**
     * Monitor object shared by the startAsync and stopAsync bodies, so an async start and an async
     * stop never run their bodies at the same time.
     */
    private val lock = Any()

    private val started = PublishSubject.create<Boolean>()
    private val stopped = PublishSubject.create<Boolean>()

    private var job = SupervisorJob()

    fun stopPeripheral() {
        _transportKit.stopAdvertisingPeripheral()
    }

    fun startPeripheralAfterStop() {
        _transportKit.startAdvertisingPeripheral()
    }

    fun start() {
        _communicationManager.start()
    }

    /**
     * Wraps the manager start in a DeferredTask with a zero argument and runs it. Inside, starting
     * the manager and emitting true on `started` happen under `lock`, so that emission only comes
     * after start has returned.
     */
    fun startAsync() {
        DeferredTask(0) {
            synchronized(lock) {
                _communicationManager.start()
                started.onNext(true)
            }
        }.run()
    }

    /**
     * Clearing the subscription reference after unsubscribing means a second call skips the
     * unsubscribe.
     */
    fun stop() {
        _communicationManager.stop()
        job.cancel()
        rayonicsSubscription?.unsubscribe()
        rayonicsSubscription = null
    }

    fun stopAsync() {
        DeferredTask(0) {
            synchronized(lock) {
                _communicationManager.stop()
                stopped.onNext(true)
            }
        }.run()
    }

    fun execute(command: LockCommand) {
        _communicationManager.execute(command)
    }

    fun getDeviceStateChanged(): Observable<Device> = _communicationManager.deviceStateChanged

    fun getDeviceSessionOpened(): Observable<Device> = _communicationManager.deviceSessionOpened

    /**
     * The `!!` means a null id throws NullPointerException instead of reaching the manager.
     */
    fun getDeviceState(deviceId: UUID?): LockDeviceState = _communicationManager.getDeviceState(deviceId!!)

    /**
     * Both nearest-device queries return null when the distance monitor holds no analyzers.
     */
    fun getNearestDevice() = _distanceMonitor.getNearest()

    fun getNearestOf(ids: List<UUID>) = _distanceMonitor.getNearestOf(ids)

    fun forceConnection(deviceId: UUID?, command: LockCommand) {
        _communicationManager.forceConnection(deviceId!!, command)
    }

    fun updateDevices(keys: List<ICryptoKey>) {
        _communicationManager.updateDevices(keys)
    }

    /**
     * Unknown or null-safe ids are not handled here: a null id throws, while an id the monitor has
     * never seen gives Distance.Infinity.
     */
    fun getDistance(deviceId: UUID?): Distance = _distanceMonitor.getDistance(deviceId!!)

    /**
     * As a BehaviorSubject, each new subscriber first receives the latest transport state and then
     * later changes.
     */
    fun getBluetoothAvailabilityChanged(): BehaviorSubject<TransportState> = _transportKit.bluetoothStateChanged

    fun getGpsAvailabilityChanged(): BehaviorSubject<TransportState> = _transportKit.gpsStateWatcher.gpsStateChanged

    fun setAllowedTransportConnections(connections: ArrayList<DeviceTransportType>) {
        _communicationManager.setAllowedTransportConnections(connections)
    }

    fun setMaxBluetoothConnections(maxBtConnections: Int) {
        _communicationManager.setMaxBluetoothConnections(maxBtConnections)
    }

    fun getLogsArchive(): Observable<ByteArray> = _communicationManager.logs

    fun getConnectionStarted(): Observable<StartConnectionInfo> = _communicationManager.connectionStarted

    fun getConnectionFinished(): Observable<ConnectionInfo> = _communicationManager.connectionFinished

    fun getLockConfiguration(): Observable<ByteArray> = _communicationManager.lockConfiguration

    fun removeDevice(id: UUID) {
        _communicationManager.removeDevice(id)
    }

    fun setMaxAllowedConnections(maxAllowedConnections: Int) {
        _communicationManager.setMaxAllowedConnections(maxAllowedConnections)
    }
}
