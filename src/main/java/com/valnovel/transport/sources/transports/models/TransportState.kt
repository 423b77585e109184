package com.valnovel.transport.sources.transports.models

/** State of a radio (Bluetooth, location) as the transport watchers report it. */
enum class TransportState {
    Unknown,
    On,
    TurningOff,
    Off,
}
