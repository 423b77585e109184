package com.valnovel.transport.sources.messages

/** One message cut out of a byte stream, and how many stream bytes it took with its header. */
class RawMessage(val message: ByteArray, val streamLength: Int)
