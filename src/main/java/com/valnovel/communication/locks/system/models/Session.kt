/*
 * Holds the per-device state of a connection to a lock and exposes it as Rx streams. On
 * construction it subscribes to the connection's status and input streams. A disconnect closes the
 * session, and incoming raw messages go to the subclass's handleInputMessages. Session and device
 * state changes are pushed through PublishSubjects, so observers only see events emitted after
 * they subscribe. closeSession tears down both subscriptions and then calls the subclass's
 * unsubscribe, after which isAlive reports false.
 */
package com.valnovel.communication.locks.system.models

import com.valnovel.communication.locks.sources.models.Device
import com.valnovel.communication.locks.sources.models.LockDeviceState
import com.valnovel.transport.sources.connections.DeviceConnection
import com.valnovel.transport.sources.connections.PeripheralConnection
import com.valnovel.transport.sources.messages.RawMessage
import com.valnovel.transport.sources.transports.models.DeviceTransportType
import org.slf4j.LoggerFactory
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

abstract class Session(
    private val device: Device,
    protected val connection: DeviceConnection
) {
    // region Static
    companion object {

        private val logger = LoggerFactory.getLogger(Session::class.java)

        /**
         * Upper bound, in milliseconds, on the gap that sendToConnectionWithCommandDelay enforces
         * after a command.
         */
        private const val OPEN_DELAY = 2000
        private const val HELLO_TIMEOUT = 3000

    }
    // endregion

    // region States

    protected abstract fun handleInputMessages(messages: List<RawMessage>)

    protected abstract fun unsubscribe()

    enum class State {
        SESSION_OPENED,
        SESSION_CLOSED,
        SESSION_UNAUTHORIZED,
    }

    // endregion

    // region Private fields

    private var lastCommandTime: Long = 0
    private var commandDelay: Long = 0
    /**
     * Completed by closeSession, after which further states pushed here reach no subscriber.
     */
    private val _sessionState = PublishSubject.create<State>()
    private val _lockDeviceState = PublishSubject.create<LockDeviceState>()
    private var connectionDisconnected: Subscription? = null
    private var inputData: Subscription? = null

    // endregion

    // region Life cycle

    init {
        connectionDisconnected = connection
            .statusChanged
            .filter { it == DeviceConnection.Status.Disconnected }
            .subscribeOn(Schedulers.newThread())
            .subscribe { closeSession() }

        inputData = connection
            .inputData
            .subscribeOn(Schedulers.newThread())
            .subscribe { handleInputMessages(it) }
    }

    // endregion

    // region Public fields

    val deviceLockId: String get() = device.lockId!!

    val deviceVersion: Device.Version get() = device.version

    val connectionType: DeviceTransportType get() = connection.type

    val deviceAccessToken: String? get() = device.accessToken

    val deviceAccessTokenV3: String? get() = device.accessTokenV3

    /**
     * Only valid when the connection is a PeripheralConnection; any other connection type makes
     * the cast throw ClassCastException.
     */
    val connectionPeerName: String get() = (connection as PeripheralConnection).peerName

    val connectionIsConnected: Boolean get() = connection.isConnected

    // endregion

    // region Public functions

    fun disconnect() {
        connection.disconnect("Disconnect event" + deviceLockId)
    }

    val sessionState: Observable<State>
        get() = _sessionState

    val lockDeviceState: Observable<LockDeviceState>
        get() = _lockDeviceState

    fun sendToConnection(data: ByteArray, commandName: String) {
        connection.send(data, commandName)
        logger.info("sent $commandName to ${device.lockId} via $connection")
    }

    // Sends only once the previous command's delay (capped at OPEN_DELAY) has passed
    fun sendToConnectionWithCommandDelay(
        data: ByteArray,
        commandName: String,
        timeDelay: Int) {
        // A send happens only when strictly more than the stored delay has elapsed, and rejected
        // commands are dropped, not queued. Example: after a send with timeDelay 5000,
        // commandDelay is capped to 2000, so a call 1500 ms later is ignored and one 2001 ms later
        // goes out. The first call always passes because both fields start at 0.
        if(commandDelay < System.currentTimeMillis() - lastCommandTime) {
            lastCommandTime = System.currentTimeMillis()
            commandDelay = if(timeDelay > OPEN_DELAY) OPEN_DELAY.toLong() else timeDelay.toLong()
            connection.send(data, commandName)
            logger.info("sent $commandName to ${device.lockId} via $connection")
        }
    }

    /**
     * Emits SESSION_CLOSED before completing the stream so observers learn why it ended. Nulling
     * the subscription fields makes isAlive false and stops a repeated call from unsubscribing
     * them again.
     */
    fun closeSession() {
        _sessionState.onNext(State.SESSION_CLOSED)
        _sessionState.onCompleted()
        connectionDisconnected?.let {
            it.unsubscribe()
            connectionDisconnected = null
        }
        inputData?.let {
            it.unsubscribe()
            inputData = null
        }
        unsubscribe()
    }

    /**
     * Java callers see this property as getIsAlive().
     */
    @get:JvmName("getIsAlive")
    val isAlive: Boolean get() = connectionIsConnected &&
            (inputData != null) && (connectionDisconnected != null)

    fun setSessionState(newState: State) {
        _sessionState.onNext(newState)
    }

    fun setLockDeviceState(newState: LockDeviceState) {
        _lockDeviceState.onNext(newState)
    }

    // endregion

}
