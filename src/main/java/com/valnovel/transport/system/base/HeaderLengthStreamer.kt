package com.valnovel.transport.system.base

import com.valnovel.transport.sources.messages.RawMessage
import java.io.IOException
import java.io.InputStream

/**
 * Frames the messages of a lock connection: each message follows a 4-byte big-endian length
 * header (written from MessageStreamReader and the connections that send through it).
 */
class HeaderLengthStreamer {

    /** The first complete message of the stream, or none while its bytes have not all arrived. */
    @Throws(IOException::class)
    fun read(stream: InputStream): List<RawMessage> {
        val header = stream.readNBytes(HEADER_LENGTH)
        if (header.size < HEADER_LENGTH) return emptyList()
        val length = byteArrayToInt(header)
        if (length < 0) throw IOException("bad message length $length")
        val body = stream.readNBytes(length)
        if (body.size < length) return emptyList()
        return listOf(RawMessage(body, HEADER_LENGTH + length))
    }

    companion object {
        private const val HEADER_LENGTH = 4

        @JvmStatic
        fun intToByteArray(value: Int): ByteArray = byteArrayOf(
            (value ushr 24).toByte(), (value ushr 16).toByte(), (value ushr 8).toByte(), value.toByte()
        )

        @JvmStatic
        fun byteArrayToInt(bytes: ByteArray): Int =
            (bytes[0].toInt() and 0xFF shl 24) or (bytes[1].toInt() and 0xFF shl 16) or
                (bytes[2].toInt() and 0xFF shl 8) or (bytes[3].toInt() and 0xFF)

        /** The message with its header, after what is already pending to be sent. */
        @JvmStatic
        @JvmOverloads
        @Throws(IOException::class)
        fun createBinaryMessage(data: ByteArray, pending: ByteArray = ByteArray(0)): ByteArray =
            pending + intToByteArray(data.size) + data
    }
}
