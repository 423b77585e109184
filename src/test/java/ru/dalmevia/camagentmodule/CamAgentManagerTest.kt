/*
 * Calls CamAgentManager's suspend methods under runBlocking against the server from StubServers,
 * which is reset and holds tokens for one user. Results are unwrapped with getOrThrow, so any
 * failure fails the test. The callback-based loadIntercoms is made blocking by the private helper,
 * which pumps the main looper until the callback fires. renewsTheTokenOnceOn401 replaces the
 * new-token listener to count how often the manager asks for a token.
 */
package ru.dalmevia.camagentmodule

import android.app.Application
import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.dalmevia.camagentmodule.models.CameraWifiCheckStatus
import ru.dalmevia.camagentmodule.models.Device
import ru.dalmevia.camagentmodule.models.DeviceType
import ru.dalmevia.camagentmodule.models.LegalEntity
import ru.dalmevia.camagentmodule.models.handsetAccess.HandsetRegistrationError
import ru.dalmevia.camagentmodule.network.ResponseWrapper
import stubserver.StubServers

/**
 * The camera agent against the stand-in, below the screens: adding a camera, personal
 * intercoms, adding an intercom by a handset call, and a token renewed on 401.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CamAgentManagerTest {

    /**
     * JUnit builds a new instance for every test, so each test starts from a freshly reset server
     * and a freshly issued token.
     */
    private val stub = StubServers.start().also { it.reset() }
    private val token = stub.issueTokens("100200").get("access").asString
    private val manager = CamAgentManager.create(ru.sybetra.smarthome.network.ServerSetting.rebase("https://smarthome.example/"))

    @Test
    fun addsACameraByWifiQr() = runBlocking {
        val catalog = manager.loadDevicesCatalog(token, DeviceType.CAMERA).getOrThrow()
        // Takes the first catalog model that is a QR camera; its name is what generateQrMessage
        // receives.
        val model = catalog.first { it.isQrCamera() }
        val tariffs = manager.getTariffs(token, DeviceType.CAMERA, "").getOrThrow().availableTariffCameras
        assertTrue(manager.generateQrMessage(token, "Home", "secret12", model.name).getOrThrow().isNotEmpty())

        val created = manager.createDevice(
            token,
            Device(mac = "AA:BB:CC:00:20:01", name = "Hall", type = DeviceType.CAMERA, tariffCamera = tariffs.first(), ssid = "Home"),
        ).getOrThrow()
        // The two checks depend on order: the first reports StillProcessing, and the second a
        // finished response with isSuccess true.
        assertEquals(CameraWifiCheckStatus.StillProcessing, manager.checkCameraWifi(token, created.number).getOrThrow())
        assertEquals(true, (manager.checkCameraWifi(token, created.number).getOrThrow() as CameraWifiCheckStatus.CameraWifiCheckResponse).isSuccess)
        assertTrue(manager.loadResultDevices(token).any { it.number == created.number && it.name == "Hall" })

        // The INN lookup must return exactly one entry, and that entry must be a LegalEntity.
        val legal = manager.getInnInfo(token, "7701234567").getOrThrow().single() as LegalEntity
        assertEquals("770101001", legal.kpp)
    }

    @Test
    fun listsAndDeletesPersonalIntercoms() = runBlocking {
        assertEquals(listOf("IN-2000"), loadIntercoms().map { it.number })
        // The removal is confirmed by loading the list again, not by the result of removeDevice
        // alone.
        manager.removeDevice(token, DeviceType.INTERCOM, "IN-2000").getOrThrow()
        assertEquals(emptyList<String>(), loadIntercoms().map { it.number })
    }

    @Test
    fun addsAnIntercomByHandsetCall() = runBlocking {
        assertTrue(manager.checkHandsetCallAvailability(token, 42, "10").getOrThrow().canRegister)
        // Entrance 13 is refused with Restricted while 10 is allowed. Then code 1111 is refused
        // and 5678 accepted, after which two intercoms are listed.
        assertTrue(manager.initializeHandsetCall(token, 42, "13").exceptionOrNull() is HandsetRegistrationError.Restricted)
        manager.initializeHandsetCall(token, 42, "10").getOrThrow()
        assertTrue(manager.verifyHandsetCode(token, 1111).exceptionOrNull() is HandsetRegistrationError.Restricted)
        manager.verifyHandsetCode(token, 5678).getOrThrow()
        assertEquals(2, loadIntercoms().size)
    }

    @Test
    fun renewsTheTokenOnceOn401() = runBlocking {
        var asked = 0
        manager.setNeedNewTokenListener { asked++; token }
        // The expired token gets a 401. The listener is asked once, and the retry with its token
        // returns CA-1000.
        assertEquals(listOf("CA-1000"), manager.loadResultDevices("JWT expired").map { it.number })
        assertEquals(1, asked)
        // This listener hands back another bad token. The call fails instead of asking again, so
        // asked rises by exactly one.
        manager.setNeedNewTokenListener { asked++; "JWT still-bad" }
        assertTrue(manager.getUserType("JWT expired").isFailure)
        assertEquals(2, asked)
    }

    private fun loadIntercoms(): List<Device> {
        val done = CountDownLatch(1)
        var loaded: List<Device> = emptyList()
        var onMainThread = false
        manager.loadIntercoms(token, object : ResponseWrapper {
            override fun onResponse(status: Status, payload: List<Any?>, message: String?, errorCode: Int) {
                // LOADING callbacks are skipped, and the payload of the first other callback is
                // taken as the result.
                if (status == Status.LOADING) return
                @Suppress("UNCHECKED_CAST")
                loaded = payload as List<Device>
                onMainThread = Looper.myLooper() == Looper.getMainLooper()
                done.countDown()
            }
        })
        // the result comes on the main thread, as screens update their views from it
        repeat(200) { if (done.count > 0) { ShadowLooper.idleMainLooper(); done.await(50, TimeUnit.MILLISECONDS) } }
        // After at most 200 rounds of idling and 50 ms waits, about 10 s, the callback must have
        // fired, and it must have run on the main thread.
        assertEquals(0L, done.count)
        assertTrue(onMainThread)
        return loaded
    }
}
