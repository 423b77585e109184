package com.valnovel.transport.sources.transports.models

/** Kind of connection that the statistics count: a radio link or a whole lock session. */
enum class ConnectionType {
    Bluetooth,
    SessionConnection,
}
