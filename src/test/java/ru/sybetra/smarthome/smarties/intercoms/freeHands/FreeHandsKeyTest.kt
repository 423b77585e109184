package ru.sybetra.smarthome.smarties.intercoms.freeHands

import android.Manifest.permission
import android.app.Application
import android.bluetooth.BluetoothManager
import android.location.LocationManager
import android.os.PowerManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.network.ServerSetting
import ru.sybetra.smarthome.ourHouse.OurHouseUi
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.backgroundWork.BleScannerService

/**
 * J29 in the app's activity: the user picks an intercom with BLE, switches free hands on, the
 * stand-in gives the key, and with every requirement met the scanning service starts in the
 * foreground.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class FreeHandsKeyTest {

    @Test
    fun keyCreatedForAnIntercomStartsScanning() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = AppStart.launch()
        val stub = StandInLogin.start()
        SkudManager.create(app, ServerSetting.rebase("https://smarthome.example/"))
        shadowOf(app).grantPermissions(
            permission.ACCESS_FINE_LOCATION, permission.ACCESS_BACKGROUND_LOCATION, permission.BLUETOOTH_CONNECT,
            permission.BLUETOOTH_SCAN, permission.BLUETOOTH_ADVERTISE, permission.POST_NOTIFICATIONS,
        )
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)

        Navigation.findNavController(activity, R.id.my_nav_host_fragment).navigate(R.id.chooseBleIntercomFragment)
        OurHouseUi.waitFor(activity) { "Калитка" in AppStart.texts(activity) }
        ComposeTaps.click("Калитка")
        OurHouseUi.waitFor(activity) { ComposeTaps.nodes().any { it.config.getOrNull(SemanticsProperties.ToggleableState) != null } }
        ComposeTaps.nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()

        OurHouseUi.waitFor(activity) { stub.data.getAsJsonArray("ble_keys").size() == 1 && shadowOf(app).peekNextStartedService() != null }
        val intent = shadowOf(app).nextStartedService
        assertEquals(BleScannerService::class.java.name, intent.component!!.className)
        val service = Robolectric.buildService(BleScannerService::class.java, intent).create().startCommand(0, 1).get()
        assertEquals(true, shadowOf(service).lastForegroundNotification != null)
    }
}
