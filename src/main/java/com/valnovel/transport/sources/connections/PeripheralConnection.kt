/*
 * Represents a remote device whose link already exists when the object is built, so it starts
 * Connected and arms the inactivity timer at once. Incoming bytes passed to onDataReceived are
 * parsed into RawMessage lists and pushed on inputData. Outgoing data from send is framed with
 * HeaderLengthStreamer and queued, and the caller drains it through getDataChunk in pieces of at
 * most MESSAGE_SIZE_LIMIT bytes. Any read or chunk request restarts the timeout. When it fires,
 * disconnectCore marks the connection Disconnected and hands the device to the disconnectDevice
 * callback.
 */
package com.valnovel.transport.sources.connections

import android.bluetooth.BluetoothDevice
import com.valnovel.transport.sources.messages.RawMessage
import com.valnovel.transport.sources.transports.models.DeviceTransportType
import com.valnovel.transport.sources.transports.models.ProtocolV3
import com.valnovel.transport.system.base.HeaderLengthStreamer
import com.valnovel.transport.system.bluetoothLE.MessageStreamReader
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import rx.Observable
import rx.subjects.PublishSubject
import java.io.IOException
import kotlin.math.min

class PeripheralConnection(
    disconnect: (device: BluetoothDevice, reason: String) -> Unit,
    private val device: BluetoothDevice,
    private val deviceName: String,
    val peerName: String,
    protocolV3: ProtocolV3? = null
) : DeviceConnection(DeviceTransportType.Peripheral), ProtocolV3Connection {
    private val disconnectDevice = disconnect
    val _protocolV3: ProtocolV3? = protocolV3

    override val protocolV3: ProtocolV3?
        get() = _protocolV3
    val queueMessages = mutableListOf<ByteArray>()

    private val messageStreamReader = MessageStreamReader()
    private val inputMessageSubject = PublishSubject.create<List<RawMessage>>()
    var fastCheckResponse: ByteArray? = null
        private set

    // fast check for protocol version v3
    var fastChunkId: Int = 0

    override val inputData: Observable<List<RawMessage>>
        get() = inputMessageSubject

    init {
        setStatus(Status.Connected)
        restartTimeout()
    }

    override fun connectCore() {
        // NOP
    }

    /**
     * Data that arrives after a disconnect has started is dropped and does not restart the timer.
     */
    fun onDataReceived(value: ByteArray) {
        if (status == Status.Disconnected || status == Status.Disconnecting) {
            return
        }

        readData(value)
        restartTimeout()
    }

    /**
     * Stores the message in fastCheckResponse instead of queueing it. clear resets it together
     * with fastChunkId.
     */
    fun sendByProtocolV3FastCheck(message: ByteArray) {
        fastCheckResponse = message
    }

    fun clear() {
        fastCheckResponse = null
        fastChunkId = 0
    }

    /**
     * If framing throws IOException, the stack trace is printed and nothing is queued.
     */
    override fun sendCore(data: ByteArray) {

        synchronized(lock = lock) {
            try {
                queueMessages.add(
                    element = HeaderLengthStreamer.createBinaryMessage(
                        data
                    )
                )
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Holds the lock, which lives in the companion object and so serialises every
     * PeripheralConnection instance. A 45-byte framed message comes out as 20, 20 and 5 bytes,
     * after which it leaves the queue. An empty array means nothing is pending.
     */
    fun getDataChunk(): ByteArray {
        synchronized(lock = lock) {
            restartTimeout()

            if (queueMessages.isNotEmpty()) {
                val data = queueMessages.first()

                val size = min(a = data.size, b = MESSAGE_SIZE_LIMIT)
                val dataChunk = data.copyOfRange(0, size)
                val newData = data.copyOfRange(size, data.size)

                val isEmpty = (newData.isEmpty())
                if (!isEmpty) {
                    queueMessages[0] = newData
                } else {
                    queueMessages.removeAt(index = 0)
                }

                return dataChunk
            }

            return byteArrayOf()
        }
    }

    /**
     * Marks the connection Disconnected and stops the timer before notifying the owner through
     * disconnectDevice.
     */
    override fun disconnectCore(reason: String) {
        log(logger, "disconnect: $reason")
        setStatus(Status.Disconnected)
        cancelTimeOut()
        disconnectDevice(device, reason)
    }

    /**
     * Emits only when the reader returns at least one message.
     */
    private fun readData(chunk: ByteArray) {
        val messages = messageStreamReader.read(chunk)
        if (messages.isNotEmpty()) {
            inputMessageSubject.onNext(messages)
        }
    }

    override val macAddress: String
        get() = device.address

    override val name: String
        get() = deviceName

    companion object {
        private const val ACTIVITY_TIMEOUT = 5000
        private const val MESSAGE_SIZE_LIMIT = 20
        private val logger: Logger = LoggerFactory.getLogger(PeripheralConnection::class.java)
        val lock = Any()
    }
}
