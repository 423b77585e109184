package com.valnovel.communication.locks.sources.models

import com.valnovel.transport.sources.transports.models.DeviceTransportType

/** A lock's state together with the transport that reported it. */
data class LockDeviceBleState(
    val lockBleState: LockDeviceState,
    val transport: DeviceTransportType,
)
