package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry

import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.ble.data.BleDeviceDetailed
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.domain.mappers.toElehantRawReadingsDto
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation.AddTelemetryDeviceActivityViewModel
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation.InputManuallyViewModel
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation.QrReaderViewModel
import ru.sybetra.smarthome.network.ServerSetting
import ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.MeterReadingsViewModel
import ru.sybetra.smarthome.helpers.Event
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.telemetrymodule.TelemetryManager
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.MeterData
import ru.sybetra.telemetrymodule.newtelemetry.network.meters.MetersRepository
import stubserver.StubServers

/**
 * Adding an Elehant meter (J34) by manual choice of a scanned meter and by a QR payload, and the BLE meter
 * scan upload (J09), on the stand-in. The meter is a device: an advertisement shaped as the scanner reads
 * it (from a Robolectric Bluetooth device) stands for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddTelemetryDeviceTest {

    // Elehant SVD-15 water meter: serial 12345, reading 130.0000 m³, battery 90, 23.50 °C.
    private val advert = "14FFFFFF" + "000000" + "01" + "02" + "01" + "393000" + "20D61300" + "5A" + "2E09" + "01"

    private fun scanned(): BleDeviceDetailed {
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

    @Test
    fun addsAMeterManuallyAndByQr() {
        val stub = StandInLogin.start()
        TelemetryManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
        val activity = AddTelemetryDeviceActivityViewModel()
        val detailed = scanned()
        assertTrue(detailed.isElehant())
        activity.onDeviceScanned(detailed.toElehant())
        assertEquals("0012345", activity.scannedDevices.value.single().serialNumber)

        val manual = InputManuallyViewModel()
        val picked: MeterData = firstSuccess(manual.meterModelSuggestions) {
            manual.defineMeterModel(activity.scannedDevices.value.single().tariffs.first().raw)
        }[0]
        assertEquals("12345", picked.meter.number)
        activity.addMeter(picked, 1, 1)
        repeat(250) { if (meters(stub).size < 3) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertEquals("0012345", meters(stub).last())
        assertEquals(1, stub.list("tlm_readings").size()) // the advertisement went with the new meter

        val qr = QrReaderViewModel()
        val fromQr = firstSuccess(qr.meterModelSuggestions) { qr.defineMeterModel("ELEHANT;SVD15;SN:54321") }[0]
        activity.addMeter(fromQr, 1, 2)
        repeat(250) { if (meters(stub).size < 4) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertEquals("0054321", meters(stub).last())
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
}
