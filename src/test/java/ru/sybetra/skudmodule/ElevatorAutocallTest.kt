/*
 * Checks that an elevator's autocall settings travel from the elevators part of SkudManager into
 * the lock SDK. One Elevator is inserted carrying a CryptoKeyDto for lock "ELEVATOR-LOCK-1", and
 * the elevators are initialised. Autocall is then switched on with a distance of 40, and the SDK's
 * keySettingsManager entry for that lock must show the same pair. After a 3 s wait, every service
 * started on the application is drained from Robolectric, and LockMonitoringService must be among
 * them.
 */
package ru.sybetra.skudmodule

import android.app.Application
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.valnovel.app.private_.LockMonitoringService
import com.valnovel.app.private_.network.contracts.keys.CryptoKeyDto
import com.valnovel.app.private_.network.contracts.keys.KeySettingsDto
import com.valnovel.app.private_.network.contracts.keys.PeriodDto
import com.valnovel.app.public_api.SmartDevKit
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.sybetra.skudmodule.Models.Elevators.Elevator
import ru.sybetra.skudmodule.smartServices.Elevators

/**
 * The elevators' BLE autocall: the user's autocall choice for an elevator reaches its key's settings in the
 * lock SDK, and the SDK's monitoring service comes back to apply them.
 */
@RunWith(RobolectricTestRunner::class)
class ElevatorAutocallTest {

    @Test
    fun autocallChoiceReachesTheLockSdkAndRestartsMonitoring() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // releaseSdk runs before the manager is created, so that initElevators works on a freshly
        // set up SDK.
        Elevators.releaseSdk()
        val elevators = SkudManager.create(app, "http://127.0.0.1/").withElevator()
        val key = CryptoKeyDto().apply {
            id = UUID.randomUUID().toString()
            settings = KeySettingsDto()
            // The key's validity period is wide enough to cover the moment the test runs.
            period = PeriodDto().apply { from = "2020-01-01T00:00:00Z"; till = "2100-01-01T00:00:00Z" }
            // The access token and the signature token are single bytes, Base64-encoded without
            // line breaks.
            accessTokenV3 = Base64.encodeToString(byteArrayOf(7), Base64.NO_WRAP)
            signatureKeyV3.token = Base64.encodeToString(byteArrayOf(1), Base64.NO_WRAP)
            lock.id = "ELEVATOR-LOCK-1"
        }
        elevators.insertElevators(listOf(Elevator("e1", "Лифт", null, emptyList(), null, 1, key, -1, 9)))
        elevators.initElevators()

        elevators.setAutocallEnabled("e1", true)
        elevators.setAutocallDistance("e1", 40)

        // The settings are read from the SDK's own manager, keyed by the lock id, not from the
        // module. The !! fails the test if no entry exists.
        val settings = SmartDevKit.getInstance().locksWorker._lockDeviceManager.keySettingsManager["ELEVATOR-LOCK-1"]!!
        assertEquals(true to 40, settings.autoOpen to settings.activeDistance)
        Thread.sleep(3000) // the service is resumed 2.5 s after a change
        // generateSequence stops at the first null from nextStartedService, so this collects the
        // class name of every service started so far.
        val started = generateSequence { shadowOf(app).nextStartedService }.map { it.component?.className }.toList()
        assertEquals(true, LockMonitoringService::class.java.name in started)
    }
}
