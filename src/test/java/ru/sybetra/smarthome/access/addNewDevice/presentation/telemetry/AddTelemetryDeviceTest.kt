package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_ADVERTISE
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation.AddTelemetryDeviceActivity
import ru.sybetra.smarthome.root.presentation.ui.MainActivity
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.ble.BleTelemetryScanner
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.ble.data.BleDeviceDetailed
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.domain.mappers.toElehantRawReadingsDto
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.domain.mappers.toElehantReadings
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation.AddTelemetryDeviceActivityViewModel
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation.QrReaderViewModel
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation.UnableToDefineModelAlertDialog
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.network.ServerSetting
import ru.sybetra.smarthome.rootBottomTabs.presentation.viewModel.RootBottomTabsViewModel
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.BleSafeScanScheduler
import ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.MeterReadingsViewModel
import ru.sybetra.smarthome.helpers.Event
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.telemetrymodule.TelemetryManager
import ru.sybetra.telemetrymodule.newtelemetry.network.meters.MetersRepository
import stubserver.StubServers

/**
 * Adding an Elehant meter through the app's screens by manual choice of a scanned meter, and by a QR payload, and the BLE meter
 * scan upload, on the stand-in. The meter is a device: an advertisement shaped as the scanner reads
 * it (from a Robolectric Bluetooth device) stands for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddTelemetryDeviceTest {

    // Elehant SVD-15 water meter: serial 12345, reading 130.0000 m³, battery 90, 23.50 °C.
    private val advert = "14FFFFFF" + "000000" + "01" + "02" + "01" + "393000" + "20D61300" + "5A" + "2E09" + "01"

    private fun scanned(advert: String = this.advert): BleDeviceDetailed {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        return BleDeviceDetailed(adapter.getRemoteDevice("C4:7F:0E:12:34:56"), null, -60, null, null, null, null, advert)
    }

    private fun <T> firstSuccess(flow: SharedFlow<Event<T>>, start: () -> Unit): T {
        val result = GlobalScope.async(Dispatchers.IO) { flow.first { it.status != Status.LOADING } }
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        start()
        repeat(250) { if (!result.isCompleted) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        val event = runBlocking { result.await() }
        assertEquals(event.error, Status.SUCCESS, event.status)
        return event.data!!
    }

    private fun meters(stub: StubServers) = stub.list("tlm_meters").map { it.asJsonObject.get("number").asString }

    /**
     * Through the app: the add-intercom screen opens the add-device flow, where the scanned meter is
     * chosen by hand (manufacturer, manual input, address, resource) and reaches the stand-in; the telemetry
     * screen then lists it under its name (its resource's until renamed) and opens its readings.
     */
    @Test
    @Config(application = BaseApp::class, qualifiers = "w411dp-h1600dp")
    fun addsAMeterThroughTheApp() {
        StubServers.start().reset()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val stub = StandInLogin.start()
        TelemetryManager.create(main, ServerSetting.rebase("https://smarthome.example"))
        Navigation.findNavController(main, R.id.my_nav_host_fragment).navigate(R.id.addIntercomFragment)
        AppStart.idle()
        ComposeTaps.click(main.getString(R.string.bt_meter_adding_flow_title))
        val intent = shadowOf(main).nextStartedActivityForResult.intent

        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT, BLUETOOTH_ADVERTISE, ACCESS_FINE_LOCATION)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        val flowController = Robolectric.buildActivity(AddTelemetryDeviceActivity::class.java, intent).setup()
        val flow = flowController.get()
        AppStart.idle()
        // The meter advertises: the flow's scanner hears it.
        val record = ReflectionHelpers.callStaticMethod<ScanRecord>(ScanRecord::class.java, "parseFromBytes",
            ReflectionHelpers.ClassParameter.from(ByteArray::class.java, advert.chunked(2).map { it.toInt(16).toByte() }.toByteArray()))
        val callbacks = shadowOf(adapter.bluetoothLeScanner).scanCallbacks
        assertEquals(1, callbacks.size)
        callbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(scanned().device, record, -60, 0)) }

        fun tap(text: String) {
            repeat(20) { if (text !in ComposeTaps.texts()) AppStart.idle(1) }
            ComposeTaps.click(text)
        }
        tap(flow.getString(R.string.bt_meter_elehant))
        tap(flow.getString(R.string.bt_meter_continue))
        tap(flow.getString(R.string.bt_meter_enter_manually))
        tap("Элехант СВД-15")
        tap("Москва, ул. Садовая, д. 1, кв. 10")
        tap("Холодная вода")
        repeat(20) { if (flow.getString(R.string.devices_are_added) !in ComposeTaps.texts()) AppStart.idle(1) }
        ComposeTaps.click(flow.getString(R.string.ok)) // the flow closes with RESULT_OK
        assertTrue(flow.isFinishing && shadowOf(flow).resultCode == Activity.RESULT_OK)
        val added = stub.list("tlm_meters").last().asJsonObject
        assertEquals("0012345", added.get("number").asString)
        assertEquals(1, added.get("resource_id").asInt)
        assertEquals(advert.removePrefix("14FF"), stub.list("tlm_readings").single().asJsonObject.getAsJsonObject("payload").get("data").asString)

        flowController.pause().stop().destroy()
        Navigation.findNavController(main, R.id.my_nav_host_fragment).navigate(R.id.telemetryMainFragment)
        tap("Холодная вода")
        repeat(20) { if (LocalDate.now().toString() !in ComposeTaps.texts()) AppStart.idle(1) } // its details: installed today
        assertTrue(LocalDate.now().toString() in ComposeTaps.texts())
        // its first reading: what the advert carried while adding, taken today
        val updated = main.getString(R.string.bt_meter_last_update_time, LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy")), "")
        assertTrue(ComposeTaps.texts().toString(), String.format(Locale.getDefault(), "%.3f", 130.0) in ComposeTaps.texts().joinToString()
            && ComposeTaps.texts().any { it.startsWith(updated.trim()) })
    }

    /** The meter scan stopped while a restart waits its turn (five scans already in the 30 s): the waiting scan never starts. */
    @Test
    fun aScanWaitingItsTurnDoesNotStartAfterStop() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT, BLUETOOTH_ADVERTISE, ACCESS_FINE_LOCATION)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        BleSafeScanScheduler.operationsLaunched.clear() // the scans of an earlier test in this sandbox, whose clock is gone
        val scanner = BleTelemetryScanner(app) {}
        repeat(6) {
            scanner.stopScanningSafely()
            scanner.startScanningSafely()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
        scanner.finish()
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS)
        assertTrue(shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isEmpty())
        assertFalse(scanner.isScanning.value)
    }

    /** A meter by a QR payload: the stand-in suggests the model and the meter is added. */
    @Test
    fun addsAMeterByQr() {
        val stub = StandInLogin.start()
        TelemetryManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
        val activity = AddTelemetryDeviceActivityViewModel()
        val qr = QrReaderViewModel()
        val fromQr = firstSuccess(qr.meterModelSuggestions) { qr.defineMeterModel("ELEHANT;SVD15;SN:54321") }[0]
        activity.addMeter(fromQr, 1, 2)
        repeat(250) { if (meters(stub).size < 3) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertEquals("0054321", meters(stub).last())
    }

    /** The dialog when a meter's model can't be defined: its close button goes back, its other button to manual input. */
    @Test
    fun unableToDefineModelDialogCloseGoesBack() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var went = ""
        activity.setContent { SmarthomeTheme { UnableToDefineModelAlertDialog(onDismissRequest = { went = "back" }, onConfirm = { went = "manual" }) } }
        ShadowLooper.idleMainLooper()
        ComposeTaps.click(activity.getString(R.string.bt_meter_close_button))
        assertEquals("back", went)
    }

    /** A meter outdoors in winter: -23.50 °C (0xF6D2) is read as a negative temperature. */
    @Test
    fun readsAFrostTemperature() {
        val frost = scanned(advert.replace("5A2E09", "5AD2F6")).toElehant().toElehantReadings()!!
        assertEquals(-23.5, frost.values.temperature, 1e-9)
    }

    @Test
    fun uploadsScannedBleReadings() = runBlocking<Unit> {
        val stub = StandInLogin.start()
        TelemetryManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
        val raw = listOf(scanned().toElehant()).toElehantRawReadingsDto()!!
        MetersRepository().sendScannedReadingsRaw(UserManager.get().activeUser.tokenAccess, raw).getOrThrow()
        val sent = stub.list("tlm_readings").single().asJsonObject.getAsJsonObject("payload")
        assertEquals(advert.removePrefix("14FF"), sent.get("data").asString)

        // On a meter's readings screen the same advertisement is sent as that meter's readings.
        MeterReadingsViewModel(401).onDeviceScanned(scanned().toElehant(), 401, "0012345")
        repeat(250) { if (stub.list("tlm_readings").size() < 2) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        val values = stub.list("tlm_readings")[1].asJsonObject.getAsJsonObject("payload").getAsJsonObject("values")
        assertEquals(130.0, values.get("v").asDouble, 1e-9)
    }

    /** The shell's hourly upload: a meter heard while the upload runs is kept for the next one. */
    @Test
    fun aMeterScannedDuringTheUploadStaysForTheNext() {
        StandInLogin.start()
        TelemetryManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
        val model = RootBottomTabsViewModel()
        model.onDeviceScanned(scanned().toElehant())
        val later = scanned(advert.replace("393000", "3A3000")).toElehant()
        model.sendReadings()
        model.onDeviceScanned(later)
        repeat(250) { if (model.scannedDevices.value != listOf(later)) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertEquals(listOf(later), model.scannedDevices.value)
    }
}
