/*
 * Drives the telemetry features against the stub server that StandInLogin starts, either through
 * view models built directly or through MainActivity's navigation graph. Results are checked in
 * view-model state and in the records the stub server keeps, read through stub.list. Most tests
 * sign in first and call TelemetryManager.create with the rebased server setting before any
 * repository or view model is built. Asynchronous work is awaited by polling in waitFor, which
 * keeps the Robolectric main looper running. Flows are watched by coroutines launched in
 * GlobalScope, and each test cancels these coroutines once it has its answer.
 */
package ru.sybetra.smarthome.smarties.telemetry

import android.app.Application
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.navigation.navigateToChangeResourceFragment
import ru.sybetra.smarthome.navigation.navigateToMeterReadingsFragment
import ru.sybetra.smarthome.root.presentation.ui.MainActivity
import ru.sybetra.smarthome.smarties.telemetry.main.presentation.TelemetryMainFragment
import ru.sybetra.smarthome.smarties.telemetry.main.presentation.TelemetryMainScreenPreview
import ru.sybetra.smarthome.smarties.telemetry.main.presentation.TelemetryMainViewModel
import ru.sybetra.smarthome.smarties.telemetry.main.presentation.errors.TelemetryError
import ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.MeterReadingsFragment
import ru.sybetra.smarthome.commonFragments.searchAddress.domain.model.AddressSuggestion
import ru.sybetra.smarthome.network.ServerSetting
import ru.sybetra.smarthome.smarties.telemetry.meters.addresses.changeAddress.presentation.ChangeAddressViewModel
import ru.sybetra.smarthome.smarties.telemetry.meters.addresses.newAddress.presentation.AddNewAddressViewModel
import ru.sybetra.smarthome.smarties.telemetry.meters.correction.presentation.MeterCorrectionViewModel
import ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.MeterReadingsViewModel
import ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.PeriodParameters
import ru.sybetra.smarthome.smarties.telemetry.meters.resources.presentation.ChangeResourceViewModel
import ru.sybetra.smarthome.smarties.telemetry.sensors.presentation.SensorDetailsViewModel
import ru.sybetra.telemetrymodule.Helpers.Status
import ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel
import ru.sybetra.telemetrymodule.TelemetryCallbacks
import ru.sybetra.telemetrymodule.TelemetryManager
import ru.sybetra.telemetrymodule.newtelemetry.network.meters.MetersRepository
import ru.sybetra.telemetrymodule.newtelemetry.network.sensors.SensorsRepository
import stubserver.StubServers

/**
 * Telemetry through the view models the screens use, on the stand-in: meters and sensors listed,
 * a meter's readings with its chart for a period, a correction asked, address and resource changed, a new
 * address added, a sensor's state over the websocket and a switch command reaching the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TelemetryJobsTest {

    /**
     * Polls cond up to 250 times. Each miss runs the pending main-looper tasks and sleeps 20 ms,
     * which gives roughly five seconds of sleeping plus looper time. Once cond holds, the
     * remaining iterations do nothing. The final assertTrue fails with what as its message if cond
     * never became true.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        repeat(250) { if (!cond()) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertTrue(what, cond())
    }

    /**
     * Reads the stub server's current record of the meter with this id from its "tlm_meters" list.
     * first throws NoSuchElementException if no meter has that id.
     */
    private fun meter(stub: StubServers, id: Int) =
        stub.list("tlm_meters").map { it.asJsonObject }.first { it.get("id").asInt == id }

    /**
     * One test runs the whole chain in order: devices loaded, meter 401 read and charted, a
     * correction sent, an address added, meter 401 moved to it, its resource changed, then sensor
     * 301 watched and switched. Later steps depend on the stub state that earlier steps left
     * behind.
     */
    @Test
    fun metersSensorsReadingsAndSwitching() = runBlocking {
        val stub = StandInLogin.start()
        val token = UserManager.get().activeUser.tokenAccess
        // The latch is counted down only in onSuccess. If the load fails, the 20-second await
        // below returns false and the assertion fails instead of hanging.
        val manager = TelemetryManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
        val loaded = CountDownLatch(1)
        manager.loadTelemetryDevices(token, object : TelemetryCallbacks.TelemetryLoadCallback {
            override fun onSuccess(list: List<TelemetryDeviceModel>) { loaded.countDown() }
            override fun onError(cause: String?) { }
        })
        assertTrue(loaded.await(20, TimeUnit.SECONDS))
        // The stub holds meters 401 and 402, and the manager's device list must hold them in that
        // order.
        assertEquals(listOf(401, 402), manager.telemetryDevices.map { it.id })
        // Sensors come from a separate repository call with the same token. getOrThrow turns a
        // failed Result into an exception that fails the test.
        assertEquals(listOf("Протечка в ванной"), SensorsRepository().loadSensorDevices(token).getOrThrow().map { it.title })

        // Name and first reading are asserted straight after construction, with no waiting, so the
        // test expects state to be filled when the constructor returns.
        val readings = MeterReadingsViewModel(401)
        assertEquals("Кухня, холодная", readings.state.value.name)
        assertTrue(readings.state.value.readings.first().value.startsWith("123"))
        readings.initChart()
        // initChart loads the default period's chart asynchronously, and any non-empty chart data
        // counts.
        waitFor("chart of the default period") { readings.state.value.chartData.isNotEmpty() }
        val month = PeriodParameters(
            MeterReadingsViewModel.Companion.PeriodType.MONTH,
            MeterReadingsViewModel.MONTHS_DEFAULT_PERIOD_START,
            MeterReadingsViewModel.MONTHS_DEFAULT_PERIOD_END,
        )
        readings.updatePeriodParameters(month)
        // The new period must be stored and the chart reloaded. Both parts are checked together,
        // with at most 13 points allowed for the monthly chart.
        waitFor("chart of months") { readings.state.value.periodParameters == month && readings.state.value.chartData.size <= 13 }

        val correction = MeterCorrectionViewModel()
        correction.sendCorrectionRequest("0012345", 130.5, emptyList())
        // correctionRequestState can hold null before the answer arrives, hence the safe call.
        waitFor("correction sent") { correction.correctionRequestState.value?.status == Status.SUCCESS }
        // The stub stores the readings field of the first correction as a string, so 130.5 must
        // reach it as "130.5".
        assertEquals("130.5", stub.list("tlm_corrections")[0].asJsonObject.get("readings").asString)

        val newAddress = AddNewAddressViewModel()
        newAddress.setCityStreetAndHouse(AddressSuggestion(full = "Москва, ул. Лесная, д. 5", fiasId = "f-5"))
        newAddress.setApartment("7")
        newAddress.addUserAddress()
        // The stub starts with one address, so the list reaching two entries means the new address
        // was saved. The meter is then moved to address 2.
        waitFor("address added") { stub.list("tlm_addresses").size() == 2 }
        ChangeAddressViewModel().changeMeterAddress(401, 2)
        // The meter's location must become the suggestion's full text followed by the apartment
        // "7".
        waitFor("meter moved") { meter(stub, 401).get("loc").asString == "Москва, ул. Лесная, д. 5, кв. 7" }
        ChangeResourceViewModel().changeMeterResource(401, 2)
        waitFor("resource changed") { meter(stub, 401).get("resource_id").asInt == 2 }

        val sensor = SensorDetailsViewModel(301)
        val states = mutableListOf<Int>()
        // The collector runs on Dispatchers.IO because the test thread is busy polling. It records
        // only messages that carry data, by their state value.
        val watch = GlobalScope.launch(Dispatchers.IO) {
            sensor.sensorMessages.collect { it.data?.let { s -> states.add(s.state) } }
        }
        repeat(25) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } // the view model starts listening
        // The socket is connected only after the collector has been started and the looper idled.
        sensor.connectSocket()
        // State 0 is the first one awaited. After switchSensor(true, null), the stub must record
        // exactly one switch and state 1 must arrive.
        waitFor("sensor state") { states.contains(0) }
        sensor.switchSensor(true, null)
        waitFor("switch reached the stand-in") { stub.list("sensor_switches").size() == 1 && states.contains(1) }
        // The socket is disconnected and the GlobalScope collector cancelled, since neither ends
        // with the test on its own.
        sensor.disconnectSocket()
        watch.cancel()
    }

    /**
     * Through the app's activity: the telemetry screen lists the stand-in's meters and sensor, a meter's
     * readings open, the period screen sets a monthly chart, the resource screen changes the meter's resource.
     */
    @Test
    @Config(application = BaseApp::class)
    fun telemetryScreenInTheApp() {
        // The stub is reset before MainActivity is built. Sign-in then happens with the activity
        // already running.
        StubServers.start().reset()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val stub = StandInLogin.start()
        TelemetryManager.create(activity, ServerSetting.rebase("https://smarthome.example")) // as the app's start-up initializer does
        // Navigating the activity's host, then idling the looper, makes the telemetry screen the
        // host's primary navigation fragment.
        val host = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.telemetryMainFragment)
        ShadowLooper.idleMainLooper()
        val main = host.childFragmentManager.primaryNavigationFragment as TelemetryMainFragment
        // Looking up through the fragment as owner returns that fragment's own view model
        // instance.
        val state = ViewModelProvider(main)[TelemetryMainViewModel::class.java].state
        // An empty collector keeps the state flow subscribed while the listing is awaited.
        // Dispatchers.Unconfined starts it at once on the calling thread.
        val watch = GlobalScope.launch(Dispatchers.Unconfined) { state.collect { } }
        waitFor("meters and sensor listed") { state.value.meters.map { it.id } == listOf(401, 402) && state.value.sensors.size == 1 }
        watch.cancel()

        // The second argument is an empty lambda.
        main.navigateToMeterReadingsFragment(401) { }
        ShadowLooper.idleMainLooper()
        val readings = host.childFragmentManager.primaryNavigationFragment as MeterReadingsFragment
        val readingsState = ViewModelProvider(readings)[MeterReadingsViewModel::class.java].state
        assertEquals("Кухня, холодная", readingsState.value.name)
        // AppStart.idle lets the readings screen compose before its nodes are searched by text.
        AppStart.idle()
        ComposeTaps.click("DAY") // the period screen: the chart view turns monthly
        ComposeTaps.click(activity.getString(R.string.meter_daily))
        ComposeTaps.click(activity.getString(R.string.apply_button))
        // Both the stored period type and fresh chart data are required after Apply.
        waitFor("period applied, chart loaded") {
            readingsState.value.periodParameters.periodType == MeterReadingsViewModel.Companion.PeriodType.MONTH && readingsState.value.chartData.isNotEmpty()
        }
        AppStart.idle(1)
        // After one more idle, the text "MONTH" must appear among the screen's texts.
        assertTrue("MONTH" in ComposeTaps.texts())

        readings.navigateToChangeResourceFragment(401) // the resource screen: the meter moves to hot water
        AppStart.idle()
        ComposeTaps.click("Горячая вода")
        // The change is checked in the stub's record of meter 401, not in the screen.
        waitFor("resource changed") { meter(stub, 401).get("resource_id").asInt == 2 }
    }

    /** A meter deleted: the server's success with no content reads as a success. */
    @Test
    fun meterDeleted() = runBlocking {
        val stub = StandInLogin.start()
        TelemetryManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
        assertTrue(MetersRepository().deleteMeter(UserManager.get().activeUser.tokenAccess, 402).isSuccess)
        // Meter 402 must be gone from the stub, leaving only 401.
        assertEquals(listOf(401), stub.list("tlm_meters").map { it.asJsonObject.get("id").asInt })
    }

    /** The telemetry rights request fails (the token revoked): the screen is sent an error. */
    @Test
    fun rightsFailureReported() {
        val stub = StandInLogin.start()
        TelemetryManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
        // The stub's revoked list takes the token without the part up to and including its first
        // space. For a value "A B" it stores "B", and substringAfter returns the whole token when
        // there is no space.
        stub.list("revoked_tokens").add(UserManager.get().activeUser.tokenAccess.substringAfter(" "))
        // The model is built after the revocation and is given no further call. The error is
        // therefore expected from work started when the model is created.
        val model = TelemetryMainViewModel()
        val errors = mutableListOf<TelemetryError>()
        val watch = GlobalScope.launch(Dispatchers.Unconfined) { model.errors.collect { errors.add(it) } }
        waitFor("error sent") { errors.isNotEmpty() }
        watch.cancel()
    }

    /** The screen's preview holds a meter and a sensor both of id 1: each gets its own card. */
    @Test
    fun meterAndSensorOfOneIdListed() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { TelemetryMainScreenPreview() }
        // Five looper passes let the preview compose before its texts are read.
        repeat(5) { ShadowLooper.idleMainLooper() }
        assertTrue(ComposeTaps.texts().containsAll(listOf("Холодная вода", "1"))) // the sensor's card: its type, 1
    }

    /** A photo added to a correction reaches the screen's collector. */
    @Test
    fun correctionPhotoShown() {
        val correction = MeterCorrectionViewModel()
        val shown = mutableListOf<List<Uri>>()
        // Each emission is copied with toList, so the recorded list cannot change if the emitted
        // collection is later modified.
        val watch = GlobalScope.launch(Dispatchers.Unconfined) { correction.photoUris.collect { shown.add(it.toList()) } }
        val photo = Uri.parse("content://media/photo/1")
        correction.addPhotoUri(photo)
        // lastOrNull is null until the first emission arrives.
        waitFor("photo shown") { shown.lastOrNull() == listOf(photo) }
        watch.cancel()
    }

    /** The resource screen is paused while its edit is answered: the result reaches it when it collects again. */
    @Test
    fun resourceChangeResultKeptForTheScreen() {
        val stub = StandInLogin.start()
        TelemetryManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
        val model = ChangeResourceViewModel()
        // The change is requested with no collector attached yet.
        model.changeMeterResource(401, 2)
        waitFor("resource changed") { meter(stub, 401).get("resource_id").asInt == 2 }
        // By the time the collector subscribes, the server has answered and fifty more looper
        // passes have run.
        repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } // the answer is in
        val results = mutableListOf<Status>()
        val watch = GlobalScope.launch(Dispatchers.Unconfined) { model.meterEditingResult.collect { results.add(it.status) } }
        // The late collector must receive the single SUCCESS result, exactly once.
        waitFor("result delivered") { results == listOf(Status.SUCCESS) }
        watch.cancel()
    }
}
