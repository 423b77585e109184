package com.valnovel.communication.locks.system.distance

import com.valnovel.communication.locks.sources.models.Device
import com.valnovel.communication.locks.sources.models.LockDeviceState
import com.valnovel.transport.sources.distance.Distance
import java.util.UUID

/**
 * The distance of one lock device: a lock the transports see (in sight, connecting or with an
 * open session) is near, with its session nearer than a mere sighting; any other is at Infinity.
 * The device's state is read on each query; clear drops it out of range until the next update.
 */
class LockDeviceDistanceAnalyzer(val device: Device) {

    val id: UUID = device.id

    @Volatile
    private var cleared = false

    val distance: Distance
        get() = if (cleared) Distance.Infinity else measure()

    fun update() {
        cleared = false
    }

    fun clear() {
        cleared = true
    }

    private fun measure(): Distance = when (device.state) {
        LockDeviceState.Opened, LockDeviceState.Closed -> Distance(SESSION)
        LockDeviceState.Connecting -> Distance(CONNECTING)
        LockDeviceState.Insight -> Distance(IN_SIGHT)
        else -> Distance.Infinity
    }

    companion object {
        private const val SESSION = 0
        private const val CONNECTING = 1
        private const val IN_SIGHT = 2
    }
}
