/*
 * Drives one LockDevice directly through setState with reports from the central transport, with no
 * Bluetooth involved, and checks state and isSessionOpened after each report.
 */
package com.valnovel.app.private_

import com.valnovel.app.private_.model.CryptoKeyModel
import com.valnovel.app.private_.network.contracts.keys.CryptoKeyDto
import com.valnovel.app.private_.network.contracts.keys.KeySettingsDto
import com.valnovel.communication.locks.sources.models.LockDeviceBleState
import com.valnovel.communication.locks.sources.models.LockDeviceState
import com.valnovel.transport.sources.transports.models.DeviceTransportType
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A lock's state as the SDK's sessions report it; a late sighting does not undo a connection under way. */
@RunWith(RobolectricTestRunner::class)
class LockDeviceTest {

    /**
     * Wraps every state as a report from DeviceTransportType.Central, the only transport this test
     * uses.
     */
    private fun LockDevice.report(state: LockDeviceState) = setState(LockDeviceBleState(state, DeviceTransportType.Central))

    @Test
    fun sightingWhileConnectingKeepsConnectingAndOnlyABoltStateOpensTheSession() {
        val lock = LockDevice(CryptoKeyModel(CryptoKeyDto().apply { id = UUID.randomUUID().toString(); settings = KeySettingsDto() }))

        lock.report(LockDeviceState.Connecting)
        // Insight reported after Connecting must leave Connecting in place and must not open a
        // session.
        lock.report(LockDeviceState.Insight)
        assertEquals(LockDeviceState.Connecting, lock.state)
        assertFalse(lock.isSessionOpened)

        lock.report(LockDeviceState.Opened)
        assertTrue(lock.isSessionOpened)
        // Unauthorized closes the session again, so isSessionOpened follows the latest state and
        // not an earlier Opened.
        lock.report(LockDeviceState.Unauthorized)
        assertFalse(lock.isSessionOpened)
    }
}
