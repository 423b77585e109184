package com.valnovel.transport.sources.transports.models

/** How the phone reaches a lock: as BLE central, as BLE peripheral, a Rayonics cylinder or a smart door. */
enum class DeviceTransportType {
    Central,
    Peripheral,
    Rayonics,
    SmartDoor,
}
