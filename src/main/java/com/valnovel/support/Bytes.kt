package com.valnovel.support

/**
 * Byte array helpers of the lock SDK: joining the parts of an envelope and cutting a message
 * into chunks that fit one BLE write (written from AmaterasuEncoder and CentralConnection).
 */
object Bytes {

    @JvmStatic
    fun concat(vararg arrays: ByteArray): ByteArray {
        val result = ByteArray(arrays.sumOf { it.size })
        var offset = 0
        for (array in arrays) {
            System.arraycopy(array, 0, result, offset, array.size)
            offset += array.size
        }
        return result
    }

    /** The last chunk holds the rest, so 41 bytes in chunks of 20 give 20, 20 and 1. */
    @JvmStatic
    fun split(data: ByteArray, chunkSize: Int): List<ByteArray> {
        val chunks = ArrayList<ByteArray>()
        var start = 0
        while (start < data.size) {
            val end = minOf(start + chunkSize, data.size)
            chunks.add(data.copyOfRange(start, end))
            start = end
        }
        return chunks
    }
}
