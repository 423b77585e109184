/*
 * Runs one lock session over a device connection and holds the signing key that every outgoing
 * message is encoded with and every incoming message is decoded with. The V3 flow is chosen when
 * the connection is a ProtocolV3Connection with protocolV3 set; otherwise the V2 flow is used. In
 * V2 a key is derived at construction and helloLatest sends the hello signed with it. In V3 the
 * first key comes from the connection's hello key when the first incoming message arrives. A Hello
 * response records the session open time and re-derives the key from the session salt, and later
 * decoded responses either update session and lock state or are published to commandEvents.
 */
package com.valnovel.communication.locks.system.models

import amaterasu.Amaterasu2
import amaterasu.helloRequestEnvelopePayload
import android.util.Base64
import android.util.Log
import com.google.protobuf.kotlin.toByteString
import com.valnovel.communication.locks.sources.commands.LockCommand
import com.valnovel.communication.locks.sources.commands.OpenLockCommand
import com.valnovel.communication.locks.sources.models.Device
import com.valnovel.communication.locks.sources.models.LockDeviceState
import com.valnovel.communication.locks.system.mappers.LockCommandSerializer
import com.valnovel.proto_gen.AmaterasuEncoder
import com.valnovel.proto_gen.SignatureKey
import com.valnovel.support.TimeProvider
import com.valnovel.transport.sources.connections.DeviceConnection
import com.valnovel.transport.sources.connections.ProtocolV3Connection
import com.valnovel.transport.sources.messages.RawMessage
import com.valnovel.transport.sources.transports.models.DeviceTransportType
import java.util.UUID
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import rx.Observable
import rx.subjects.PublishSubject

class SimpleLockSession(
    val device: Device,
    connection: DeviceConnection
) : Session(device, connection) {

    /**
     * Results pushed to commandEvents subscribers when a decoded response carries data or an
     * authorization error.
     */
    sealed class CommandState {
        data class Error(val error: Amaterasu2.Error_ResponseEnvelopePayload) : CommandState()
        data class LockVersion(val version: String) : CommandState()
        data class TransitDelivered(val uuid: UUID) : CommandState()
        /**
         * equals and hashCode are overridden because data-class equality on a ByteArray compares
         * references; with contentEquals, two GetLogs holding the same bytes are equal.
         */
        data class GetLogs(val logs: ByteArray) : CommandState() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false
                other as GetLogs
                return logs.contentEquals(other.logs)
            }

            override fun hashCode(): Int = logs.contentHashCode()
        }
        /**
         * Same content-based equality as GetLogs, for the same reason.
         */
        data class DeviceConfig(val deviceConfig: ByteArray) : CommandState() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false
                other as DeviceConfig
                return deviceConfig.contentEquals(other.deviceConfig)
            }

            override fun hashCode(): Int = deviceConfig.contentHashCode()
        }
    }

    /**
     * Fixed in init; it decides how the key is derived in init, helloLatest,
     * handleInputMessageLatest and updateSignatureKey.
     */
    private val sessionFlow: SessionFlow

    /**
     * Stays 0 until a Hello response arrives; send offsets are measured from this moment.
     */
    private var _sessionOpenTime: Long = 0
    /**
     * A PublishSubject delivers only events emitted after a subscriber joins, so subscribe before
     * sending commands.
     */
    private val _commandEvents = PublishSubject.create<CommandState>()
    /**
     * Null until a key is derived; in V3 it stays null until the first non-empty incoming message.
     */
    private var _signatureKey: SignatureKey? = null

    private val signatureKey
        get() = _signatureKey

    val commandEvents: Observable<CommandState>
        get() = _commandEvents

    init {
        // V3 needs both the connection type and a non-null protocolV3, so a ProtocolV3Connection
        // without protocolV3 falls back to V2.
        sessionFlow = if (connection is ProtocolV3Connection) {
            when {
                connection.protocolV3 != null -> {
                    SessionFlow.V3
                }

                else -> {
                    SessionFlow.V2
                }
            }
        } else {
            SessionFlow.V2
        }

        when (sessionFlow) {
            SessionFlow.V3 -> {
                Log.i("SimpleLockSession()", "v3 session init()")
            }

            SessionFlow.V2 -> {
                Log.i("SimpleLockSession()", "v2 session init(), derive key")
                // Temporary key derived with a fresh salt, replaced once the hello response arrives
                _signatureKey = device.signatureKeyV2?.deriveNewKey(AmaterasuEncoder.generateSalt())
            }
        }
    }

    /**
     * No-op; the session holds no subscriptions of its own to release here.
     */
    override fun unsubscribe() {}

    fun helloStable() {
        // В текущей версии хелло для андроид всегда идет latest
        helloLatest()
    }

    fun helloLatest() {
        when (sessionFlow) {

            // Nothing is sent from here in V3.
            SessionFlow.V3 -> {

            }

            SessionFlow.V2 -> {
                // checkNotNull throws IllegalStateException when init left the key null because
                // the device had no signatureKeyV2; the offset is 0 because no session time exists
                // yet.
                val outgoingMessage = AmaterasuEncoder.encode(
                    getPayload(connectionType == DeviceTransportType.Peripheral),
                    timeOffset = 0,
                    signatureKey = checkNotNull(_signatureKey)
                )
                sendToConnection(outgoingMessage, "Hello")
            }
        }
    }

    fun ByteArray.toHexString(): String = joinToString("") { String.format("%02x", it) }

    private fun getPayload(bleTransport : Boolean) : Amaterasu2.Hello_RequestEnvelopePayload {
        val payload = helloRequestEnvelopePayload {
            // Backward transit is accepted only when the transport is not Peripheral, and the peer
            // name is added only when it is.
            acceptBackwardTransit = !bleTransport
            signatureKey?.let {
                // The hello carries the salt of the current key; with no key, helloSalt stays
                // unset.
                this.helloSalt = it.salt.toByteString()
            }
            // The access token is stored as Base64 text and sent as raw bytes.
            token = Base64.decode(deviceAccessToken, Base64.DEFAULT).toByteString()
            now = TimeProvider.nowSince2015()
            if (bleTransport) {
                this.peerName = connectionPeerName
            }
        }
        return payload
    }

    /**
     * A null command or a null serialized payload only logs a warning and sends nothing. An
     * OpenLockCommand goes through the delayed path with half its activeTime, using integer
     * division: activeTime 7 gives a delay of 3.
     */
    fun sendCommand(command: LockCommand?) {
        command?.let { lockCommand ->
            val commandPayload = LockCommandSerializer.getPayload(lockCommand)
            var timeDelay: Int
            commandPayload?.let { payload ->
                if (lockCommand is OpenLockCommand) {
                    timeDelay = lockCommand.activeTime / 2
                    return sendWithCommandDelay(payload, lockCommand.type.name, timeDelay)
                }
                return send(payload, lockCommand.type.name)
            } ?: logger.warn("command payload is null")

        } ?: logger.warn("command is null")

    }

    private fun send(payload: Any, commandName: String) {
        // Milliseconds since the Hello response; a command sent 1500 ms after the session opened
        // gets timeOffset 1500.
        val timeOffset = (System.currentTimeMillis() - _sessionOpenTime).toInt()
        logger.debug("send payload: $timeOffset")
        signatureKey?.let {
            val outgoingMessage = AmaterasuEncoder.encode(
                payload = payload,
                timeOffset = timeOffset,
                signatureKey = it
            )
            sendToConnection(outgoingMessage, commandName)
        } ?: run {
            logger.warn("send(), signature key is null - throw exception")
            // Sending before any key exists fails loudly instead of sending an unsigned message.
            throw IllegalArgumentException()
        }
    }

    /**
     * Encodes exactly like send but hands the message to the delayed connection call together with
     * timeDelay.
     */
    private fun sendWithCommandDelay(payload: Any, commandName: String, timeDelay : Int) {
        val timeOffset = (System.currentTimeMillis() - _sessionOpenTime).toInt()
        logger.debug("send payload: $timeOffset")
        signatureKey?.let {
            val outgoingMessage = AmaterasuEncoder.encode(
                payload = payload,
                timeOffset = timeOffset,
                signatureKey = it
            )
            sendToConnectionWithCommandDelay(outgoingMessage, commandName, timeDelay)
        } ?: run {
            logger.warn("sendWithCommandDelay(), signature key is null - throw exception")
            throw IllegalArgumentException()
        }
    }

    /**
     * Messages are handled in list order; both branches end in handleInputMessageLatest, because
     * the stable handler delegates to it.
     */
    override fun handleInputMessages(messages: List<RawMessage>) {
        messages.forEach {
            if (deviceVersion == Device.Version.Latest) {
                handleInputMessageLatest(it.message)
            } else {
                handleInputMessageStable(it.message)
            }
        }
    }

    private fun handleInputMessageLatest(rawMessage: ByteArray) {
        // Empty frames are dropped before any key derivation happens.
        if (rawMessage.isEmpty()) {
            return
        }

        // V3 flow: the first key is derived from the hello key of the connection
        if (sessionFlow == SessionFlow.V3 && _signatureKey == null) {

            if (connection !is ProtocolV3Connection) {
                Log.e(this::class.java.simpleName, "логическая ошибка, flow v3 с v2 соединением")
                // The message is dropped and no key is derived.
                return
            }
            val helloKey = connection.protocolV3?.helloKey
            if (connection.protocolV3 == null || helloKey == null) {
                Log.e(this::class.java.simpleName, "protocol v3 is empty, handleInputMessageLatest()")
                return
            }

            // A missing V3 device key is only logged; _signatureKey then stays null and the
            // message is dropped just below.
            if (device.signatureKeyV3 == null){
                Log.w(this::class.java.simpleName, "device signaturekeyv3 miss" )
            }

            // This runs once, because later messages find a non-null key and skip the block until
            // updateSignatureKey replaces it.
            _signatureKey = device.signatureKeyV3?.deriveFirstV3(helloKey)
        }

        val key = signatureKey ?: run {
            logger.warn("handleInputMessageLatest(), signature key is null - skip")
            return
        }
        // A null decode result drops the message silently.
        val type = AmaterasuEncoder.decode(rawMessage, key) ?: return

        logger.info("length=${rawMessage.size} type=${type.javaClass.name}")

        Log.d("LockSession", "${type.javaClass.name}")

        when (type) {
            is Amaterasu2.Hello_ResponseEnvelopePayload -> {
                // The open time is stored before the key is replaced, so the first command after
                // the hello gets an offset near 0.
                _sessionOpenTime = System.currentTimeMillis()
                // From here on, messages are encoded and decoded with the key derived from the
                // session salt.
                updateSignatureKey(type.sessionSalt.toByteArray())
                setSessionState(State.SESSION_OPENED)
                setLockState(type.state)
            }
            is Amaterasu2.Error_ResponseEnvelopePayload -> {
                // Only the "unauthorized" error changes state and is emitted; any other error
                // message is ignored.
                if (type.message == "unauthorized") {
                    setSessionState(State.SESSION_UNAUTHORIZED)
                    _commandEvents.onNext(CommandState.Error(type))
                }
            }
            is Amaterasu2.State_ResponseEnvelopePayload -> {
                setLockState(type.state)
            }
            is Amaterasu2.SystemLogs_ResponseEnvelopePayload -> {
                _commandEvents.onNext(CommandState.GetLogs(type.zip.toByteArray()))
            }
            is Amaterasu2.Transit_ResponseEnvelopePayload -> {
                // The regex splits a 32-character id into 8-4-4-4-12 groups, so
                // "0123456789abcdef0123456789abcdef" becomes
                // "01234567-89ab-cdef-0123-456789abcdef" before parsing.
                _commandEvents.onNext(CommandState.TransitDelivered(UUID.fromString(
                        type.id.replace("(\\w{8})(\\w{4})(\\w{4})(\\w{4})(\\w{12})".toRegex(), "$1-$2-$3-$4-$5")
                )))
            }
                /* Конфиг приходит как Messege */
            is Amaterasu2.Message_EnvelopePayload -> {
                // The configuration is taken from the first binary entry of the message.
                type.binaryList.firstOrNull()?.let {
                    _commandEvents.onNext(CommandState.DeviceConfig(it.toByteArray()))
                }
            }
            is Amaterasu2.DeviceConfig_ResponseEnvelopePayload -> {
                _commandEvents.onNext(CommandState.DeviceConfig(type.configuration.toByteArray()))
            }
            is Amaterasu2.Version_ResponseEnvelopePayload -> {
                _commandEvents.onNext(CommandState.LockVersion(type.version))
            }
            else -> {
                // Any other decoded type marks the session unauthorized.
                setSessionState(State.SESSION_UNAUTHORIZED)
                logger.info("Insight domain envelope type: (_message length ${rawMessage.size} bytes) ${type.javaClass.name}")
            }
        }
    }


    private fun handleInputMessageStable(rawMessage: ByteArray) {
        // В текущей версии логика разбора ошибок и сигнатуркеев одинаковая для стабильной версии
        handleInputMessageLatest(rawMessage)

    }

    private fun setLockState(state: Amaterasu2.LockState) {
        // Only Opened and Closed map directly; every other lock state is reported as Unavailable.
        val deviceState = when (state) {
            Amaterasu2.LockState.Opened -> {
                LockDeviceState.Opened
            }
            Amaterasu2.LockState.Closed -> {
                LockDeviceState.Closed
            }
            else -> {
                // Возможно такое, поэтому выставляем недоступное состояние
                 LockDeviceState.Unavailable
            }
        }
        setLockDeviceState(deviceState)
    }

    /**
     * Called only from the Hello response, with that response's session salt.
     */
    private fun updateSignatureKey(sessionSalt: ByteArray) {

        when(sessionFlow){
            SessionFlow.V3 -> {

                if (connection !is ProtocolV3Connection) {
                    Log.e(this::class.java.simpleName, "updateSignatureKey(), flow v3 - connection non v3! " )
                    return
                }

                val helloKey = connection.protocolV3?.helloKey

                // In V3 without a device signatureKeyV3 the key becomes null, so later sends throw
                // and incoming messages are skipped.
                _signatureKey = when {
                    device.signatureKeyV3 != null -> {

                        if (connection.protocolV3 == null || helloKey == null) {
                            Log.e(this::class.java.simpleName, "updateSignatureKey(), hello key is null" )
                            // A missing hello key closes the session and keeps the previous key.
                            closeSession()
                            return
                        }

                        device.signatureKeyV3?.deriveNewKeyV3(helloKey, sessionSalt)
                    }
                    else -> {
                        null
                    }
                }
            }
            SessionFlow.V2 -> {
                /* Сохраняем производный ключ для дальнейшей работы */
                _signatureKey = signatureKey?.deriveNewKey(sessionSalt)
            }
        }

    }

    companion object {
        /**
         * One logger is shared by all sessions.
         */
        private val logger: Logger = LoggerFactory.getLogger(SimpleLockSession::class.java)
    }
}
