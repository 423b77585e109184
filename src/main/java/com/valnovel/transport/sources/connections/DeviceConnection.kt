/*
 * Tracks the lifecycle of one device link for any transport, and leaves the actual connect, send
 * and disconnect work to subclasses through connectCore, sendCore and disconnectCore. The public
 * connect and disconnect check the current status and move it to Connecting or Disconnecting
 * before they call the subclass, so repeated calls during a transition return early. Status
 * changes are pushed through statusChanged. A single restartable timer calls disconnectCore by
 * default when it fires.
 */
package com.valnovel.transport.sources.connections

import com.valnovel.support.Timer
import com.valnovel.transport.sources.connections.DeviceConnection.Status.*
import com.valnovel.transport.sources.messages.RawMessage
import com.valnovel.transport.sources.transports.models.DeviceTransportType
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import rx.Observable
import rx.subjects.BehaviorSubject

abstract class DeviceConnection protected constructor(
    val type: DeviceTransportType,
    rssi: Int = 0,
    private val timeout: Long = TIMEOUT,
) {
    companion object {
        private const val TIMEOUT = 5_000L
        private val logger = LoggerFactory.getLogger(DeviceConnection::class.java)
    }

    enum class Status {
        Disconnected,
        Connecting,
        Connected,
        Disconnecting
    }

    /**
     * Emits only real changes. As a BehaviorSubject it replays the latest one to new subscribers,
     * but it holds nothing until the first change, because the initial Disconnected is never
     * pushed.
     */
    val statusChanged: BehaviorSubject<Status> = BehaviorSubject.create()
    var status: Status = Disconnected
        private set
    var rssi: Int = rssi
        private set
    private var connectionTimeout: Timer? = null


    abstract val name: String
    abstract val macAddress: String
    abstract val inputData: Observable<List<RawMessage>>

    /**
     * Two connections are equal only when they have the same concrete class and their MAC
     * addresses match ignoring case.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class.java == this::class.java && (other as DeviceConnection).macAddress.equals(
            macAddress,
            ignoreCase = true
        )
    }

    override fun hashCode(): Int {
        return macAddress.lowercase().hashCode()
    }

    /**
     * Every call is logged, but setting the current status again neither updates the field nor
     * emits.
     */
    protected fun setStatus(status: Status) {
        log(logger, "status=${status.name}")
        if (this.status == status) return
        this.status = status
        statusChanged.onNext(status)
    }

    fun connect() {
        log(logger, "connect()")
        if (status != Disconnected) {
            log(logger, "connect()")
            return
        }
        setStatus(Connecting)
        connectCore()
    }

    fun send(data: ByteArray, commandName: String) {
        sendCore(data)
    }

    protected abstract fun connectCore()

    fun disconnect(reason: String) {
        if (status != Disconnecting && status != Disconnected) {
            warn(logger, "disconnect '$reason'")

            setStatus(Disconnecting)
            disconnectCore(reason)
        }
    }

    protected abstract fun disconnectCore(reason: String)

    protected abstract fun sendCore(data: ByteArray)

    val isConnected: Boolean
        get() {
            return status == Connected
        }

    protected  fun updateRssi(rssi: Int) {
        log(logger, "rssi: $rssi")
        this.rssi = rssi
    }

    override fun toString(): String {
        return "DeviceConnection{type=$type, address=$macAddress, status=$status, rssi=$rssi}"
    }

    /**
     * Prefixes toString, so each log line carries the type, address, status and rssi.
     */
    protected fun log(logger: Logger, message: String) {
        logger.info("$this $message")
    }

    protected fun warn(logger: Logger, message: String, tr: Throwable? = null) {
        logger.warn("$this $message", tr)
    }

    /**
     * Cancels any pending timer before creating a new one, so at most one is live. The default
     * action calls disconnectCore directly and skips the status checks in disconnect.
     */
    fun restartTimeout(action: () -> Unit = { disconnectCore("time out connection") }) {
        connectionTimeout?.cancel()
        connectionTimeout = Timer { action() }
        connectionTimeout?.start(timeout)
    }

    fun cancelTimeOut() {
        connectionTimeout?.cancel()
    }
}
