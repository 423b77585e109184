package com.valnovel.transport.sources.transports.models

/** State of a Rayonics cylinder connection. */
enum class RayonicsState {
    UNAVAILABLE,
    INSIGHT,
}
