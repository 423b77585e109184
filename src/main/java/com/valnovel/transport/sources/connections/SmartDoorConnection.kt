/*
 * Buffers framed outgoing data for a smart door link and hands it out in chunks of at most 20
 * bytes through getDataChunk. Incoming bytes from onDataReceived are reassembled by
 * MessageStreamReader and published on inputData. Each getDataChunk call restarts a five-second
 * timer; if no chunk is requested in time, the timer calls disconnectCore, which marks the
 * connection Disconnected and reports it through disconnectDevice.
 */
package com.valnovel.transport.sources.connections

import android.bluetooth.BluetoothDevice

import com.valnovel.support.Timer
import com.valnovel.transport.sources.messages.RawMessage
import com.valnovel.transport.sources.transports.models.DeviceTransportType
import com.valnovel.transport.system.base.HeaderLengthStreamer
import com.valnovel.transport.system.bluetoothLE.MessageStreamReader

import java.io.IOException

import org.slf4j.LoggerFactory

import rx.Observable
import rx.subjects.PublishSubject

class SmartDoorConnection(
    disconnect: (device: BluetoothDevice, reason: String) -> Unit,
    private val device: BluetoothDevice,
    private val deviceName: String,
    val peerName: String,
) :
    DeviceConnection(DeviceTransportType.SmartDoor) {
    private val disconnectDevice = disconnect

    override val name: String
        get() = deviceName

    private val inputMessageSubject = PublishSubject.create<List<RawMessage>>()

    /**
     * Pending outgoing bytes, already framed; sendCore appends to the end and getDataChunk removes
     * from the front, both under lock.
     */
    private var rawMessage = ByteArray(0)

    private val messageStreamReader: MessageStreamReader = MessageStreamReader()

    companion object {
        private val logger = LoggerFactory.getLogger(SmartDoorConnection::class.java)
        private const val ACTIVITY_TIMEOUT = 5 * 1000

        // Maximum size of a chunk returned by getDataChunk
        private const val MESSAGE_SIZE_LIMIT = 20
        // Lives in the companion object, so one lock is shared by every SmartDoorConnection
        // instance and serializes buffer access across all of them.
        val lock = Object()
    }

    fun onDataReceived(value: ByteArray) {
        // Bytes arriving once disconnecting has begun are ignored, so no messages are published
        // while the link goes down.
        if (status != Status.Disconnected && status != Status.Disconnecting)
            readData(value)

    }

    override val macAddress: String
        get() = device.address

    override fun connectCore() {
    }

    override val inputData: Observable<List<RawMessage>>
        get() = inputMessageSubject

    override fun sendCore(data: ByteArray) {
        synchronized(lock) {
            try {
                // Drop the message when the pending buffer is already large
                if (rawMessage.size > 100 && rawMessage.size + data.size > 1000) {
                    return
                }

                rawMessage = HeaderLengthStreamer.createBinaryMessage(data, rawMessage)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun getDataChunk(): ByteArray {
        synchronized(lock) {
            resetActivityTimeout()

            if (rawMessage.isEmpty()) {
                return ByteArray(0)
            }

            // Example: a 45-byte buffer yields chunks of 20, 20 and 5 bytes, then empty arrays.
            val endIndex = MESSAGE_SIZE_LIMIT.coerceAtMost(rawMessage.size)

            val chunk = rawMessage.copyOfRange(0, endIndex)

            rawMessage = rawMessage.copyOfRange(endIndex, rawMessage.size)
            return chunk
        }
    }

    private val activityTimeout = Timer() {
        disconnectCore("no activity for $ACTIVITY_TIMEOUT")
    }

    private fun resetActivityTimeout() {
        activityTimeout.start(ACTIVITY_TIMEOUT.toLong())
    }

    override fun disconnectCore(reason: String) {
        log(logger, "disconnect: $reason")
        setStatus(Status.Disconnected)
        activityTimeout.cancel()
        disconnectDevice(device, reason)
    }

    private fun readData(chunk: ByteArray) {
        val messages = messageStreamReader.read(chunk)
        // Only non-empty batches are emitted, so subscribers never receive an empty list.
        if (messages.isNotEmpty()) {
            inputMessageSubject.onNext(messages)
        }
    }

    /**
     * A new connection starts Connected with the inactivity timer already running, so it
     * disconnects if the peer never pulls a chunk within five seconds.
     */
    init {
        setStatus(Status.Connected)
        resetActivityTimeout()
    }
}
