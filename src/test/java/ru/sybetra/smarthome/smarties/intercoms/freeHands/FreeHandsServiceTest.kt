package ru.sybetra.smarthome.smarties.intercoms.freeHands

import android.Manifest.permission
import android.app.Application
import android.os.Looper
import android.os.PowerManager
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.sybetra.skudmodule.Models.BleSkudKeyEntity
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.network.ServerSetting
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.backgroundWork.BleScannerService

/**
 * J29: the free-hands scanning service starts (as log-in and boot start it) only once the user has
 * a saved BLE key and every requirement is granted, and then runs in the foreground.
 */
@RunWith(RobolectricTestRunner::class)
class FreeHandsServiceTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun startIfAvailable() {
        val job = CoroutineScope(Dispatchers.IO).launch { BleScannerService.startIfAvailable(app, "100200") }
        while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
    }

    @Test
    fun savedKeyStartsTheScanningServiceInTheForeground() = runBlocking {
        StandInLogin.start()
        SkudManager.create(app, ServerSetting.rebase("https://smarthome.example/"))
        shadowOf(app).grantPermissions(
            permission.ACCESS_FINE_LOCATION, permission.ACCESS_BACKGROUND_LOCATION, permission.BLUETOOTH_CONNECT,
            permission.BLUETOOTH_SCAN, permission.BLUETOOTH_ADVERTISE, permission.POST_NOTIFICATIONS,
        )
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)

        startIfAvailable()
        assertNull(shadowOf(app).nextStartedService)

        SkudManager.get().withSkudKeys().withBleDatabase()
            .upsertKey(BleSkudKeyEntity("100200", "f45389a8-d158-4964-b8ef-000000000065", 101, 7, "c0de", -70)).getOrThrow()
        startIfAvailable()
        val intent = shadowOf(app).nextStartedService
        assertEquals(BleScannerService::class.java.name, intent.component!!.className)

        val service = Robolectric.buildService(BleScannerService::class.java, intent).create().startCommand(0, 1).get()
        assertNotNull(shadowOf(service).lastForegroundNotification)
    }
}
