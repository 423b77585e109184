package ru.sybetra.smarthome.smarties.intercoms.freeHands

import android.Manifest.permission
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.ComponentName
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.os.PowerManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import java.nio.ByteBuffer
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.network.ServerSetting
import ru.sybetra.smarthome.ourHouse.OurHouseUi
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.backgroundWork.BleScannerService
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.BleSafeScanScheduler
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.BleSkudKeyScanner
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.BleSkudKeyScannerState
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.domain.model.BleSkudKey

/**
 * Free hands in the app's activity: the user picks an intercom with BLE and switches free hands on (the
 * stand-in gives the key); the scanning service runs in the foreground, finds the intercom and
 * sends the opening; the user saves the signal heard as the opening distance; a boot starts the
 * service again; switching free hands off deletes the key and the service ends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class FreeHandsKeyTest {

    @Test
    fun keyCreatedScansOpensSetsDistanceAndIsDeleted() {
        // The intercom card's image never loads here, so its shimmer animates without end; with
        // frames on each vsync, Robolectric's service controller (it idles the main looper until
        // empty) never returned. Paused, frames come only as AppStart moves the clock.
        ShadowChoreographer.setPaused(true)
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
        // Android creates the service for the screen's bind; Robolectric hands over the binder given here.
        val serviceIntent = Intent(app, BleScannerService::class.java)
        val controller = Robolectric.buildService(BleScannerService::class.java, serviceIntent).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BleScannerService::class.java), controller.get().onBind(serviceIntent))

        Navigation.findNavController(activity, R.id.my_nav_host_fragment).navigate(R.id.chooseBleIntercomFragment)
        OurHouseUi.waitFor(activity) { "Калитка" in AppStart.texts(activity) }
        ComposeTaps.click("Калитка")
        val switch = { ComposeTaps.nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.config[SemanticsActions.OnClick].action!!.invoke() }
        OurHouseUi.waitFor(activity) { ComposeTaps.nodes().any { it.config.getOrNull(SemanticsProperties.ToggleableState) != null } }
        switch()
        OurHouseUi.waitFor(activity) { stub.data.getAsJsonArray("ble_keys").size() == 1 && shadowOf(app).peekNextStartedService() != null }
        assertEquals(BleScannerService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        val service = controller.startCommand(0, 1).get()
        assertNotNull(shadowOf(service).lastForegroundNotification)

        // The intercom advertises the key's service in range; it answers the read with its challenge
        // and holds its answer to the opening, so the link stays up while the user sets the distance.
        val key = runBlocking { SkudManager.get().withSkudKeys().withBleDatabase().getAllKeysByLogin("100200").getOrThrow().single() }
        val leScanner = shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner)
        OurHouseUi.waitFor(activity) { leScanner.scanCallbacks.isNotEmpty() }
        val uuid = UUID.fromString(key.uuid)
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
        val uuidBytes = ByteBuffer.allocate(16).putLong(uuid.mostSignificantBits).putLong(uuid.leastSignificantBits).array().reversedArray()
        val record = ScanRecord.parseFromBytes(byteArrayOf(17, 0x07) + uuidBytes)
        leScanner.scanCallbacks.forEach { it.onScanResult(1, ScanResult(device, 0, 1, 1, 0, ScanResult.TX_POWER_NOT_PRESENT, -40, 0, record, 0)) }
        val gatt = shadowOf(shadowOf(device).bluetoothGatts.single())
        val phone = gatt.gattCallback
        gatt.gattCallback = object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, state: Int) = phone.onConnectionStateChange(g, status, state)
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = phone.onServicesDiscovered(g, status)
            override fun onCharacteristicRead(g: BluetoothGatt, c: BluetoothGattCharacteristic, v: ByteArray, status: Int) = phone.onCharacteristicRead(g, c, v, status)
        }
        val challenge = BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE, 0)
            .apply { @Suppress("DEPRECATION") setValue(byteArrayOf(1, 2, 3, 4)) }
        gatt.addDiscoverableService(BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply { addCharacteristic(challenge) })
        gatt.notifyConnection(device.address)
        assertNotNull(gatt.latestWrittenBytes)

        // -40 dBm heard, shown as 87 (+127) against the saved 55 (-72), saved as the distance
        ComposeTaps.click(activity.getString(R.string.ble_opening_distance))
        OurHouseUi.waitFor(activity) { "87" in ComposeTaps.texts() }
        ComposeTaps.click(activity.getString(R.string.save_button))
        OurHouseUi.waitFor(activity) { runBlocking { SkudManager.get().withSkudKeys().withBleDatabase().getAllKeysByLogin("100200").getOrThrow().single().preferredRssi } == -40 }

        // After a boot the receiver starts the scanning again
        shadowOf(app).clearStartedServices()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        OurHouseUi.waitFor(activity) { shadowOf(app).peekNextStartedService()?.component?.className == BleScannerService::class.java.name }

        // Free hands off: the key is deleted and the service, with no key left, ends itself
        switch()
        OurHouseUi.waitFor(activity) { shadowOf(service).isStoppedBySelf }
    }

    @Test
    fun scanWaitingItsTurnDoesNotStartAfterStop() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(permission.ACCESS_FINE_LOCATION, permission.BLUETOOTH_CONNECT, permission.BLUETOOTH_SCAN)
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        BleSafeScanScheduler.operationsLaunched.clear() // the scans of an earlier test in this sandbox, whose clock is gone
        val looper = shadowOf(Looper.getMainLooper())
        val leScanner = shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner)
        val keys = listOf(BleSkudKey(UUID.randomUUID().toString(), 1, 1, "1234", -72))
        val scanner = BleSkudKeyScanner(app)

        // the key list changes six times within a few seconds: five scans in the 30 s, the sixth waits its turn
        repeat(6) {
            scanner.stop()
            scanner.start(keys)
            looper.idleFor(Duration.ofSeconds(1))
        }
        // free hands off: the waiting scan does not start when its turn comes
        scanner.stop()
        looper.idleFor(Duration.ofSeconds(31))
        assertEquals(BleSkudKeyScannerState.Idle, scanner.state.value)
        assertTrue(leScanner.scanCallbacks.isEmpty())

        // free hands on again: it scans
        scanner.start(keys)
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(BleSkudKeyScannerState.Scanning, scanner.state.value)
        assertEquals(1, leScanner.scanCallbacks.size)
        scanner.stop()
        looper.idleFor(Duration.ofSeconds(31))
        assertTrue(BleSafeScanScheduler.operationsLaunched.isEmpty())
    }
}
