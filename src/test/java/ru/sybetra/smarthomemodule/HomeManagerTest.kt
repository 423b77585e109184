/*
 * Exercises HomeManager's hub, device, affect and scenario calls against the stub server with no
 * screens. Every module call answers through a callback, so await() turns it into a return value
 * with a latch, and the tests check both the answer and the stub's stored rows. Each test instance
 * resets the stub, issues a token for account 100200 and creates the manager, reading it back
 * through get(). One test clears the singleton by reflection to check what create() itself
 * returns, and one pins the default time zone and clock around a schedule round trip.
 */
package ru.sybetra.smarthomemodule

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.sybetra.smarthomemodule.Models.Affect
import ru.sybetra.smarthomemodule.Models.Hub
import ru.sybetra.smarthomemodule.Models.Scenario.ScenarioAPI
import ru.sybetra.smarthomemodule.Models.Scenario.ScenarioBase
import ru.sybetra.smarthomemodule.Models.Scenario.ScenarioDaySchedule
import ru.sybetra.smarthomemodule.Models.Scenario.ScenarioDetector
import ru.sybetra.smarthomemodule.Models.Thermo.ThermoSingle
import stubserver.StubServers

/**
 * Smart home below the screens: the hub module against the
 * stand-in lists the hub's zones, arms the hub, switches a relay, adds and switches off a scenario,
 * reads the event log and a thermometer's day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeManagerTest {

    /**
     * JUnit makes a new instance for each test, so this reset runs before every test and rows
     * changed by one, such as hub 1's guard flag, do not carry into the next.
     */
    private val stub = StubServers.start().also { it.reset() }
    /**
     * The access field of the issued tokens is the token every call below passes.
     */
    private val token = stub.issueTokens("100200").get("access").asString
    /**
     * create() is called for its side effect and the manager is read through get();
     * managerFromCreateLoadsHubs covers the value create() returns.
     */
    private val home = HomeManager.create(ApplicationProvider.getApplicationContext(), "https://smarthome.example/")
        .let { HomeManager.get() }

    /** Runs a module call and waits for its callback: ok(value) or fail(). */
    private fun <T> await(call: (ok: (T) -> Unit, fail: () -> Unit) -> Unit): T? {
        val done = CountDownLatch(1)
        var result: T? = null
        // Both paths count the latch down; a null result therefore means fail() was called, or
        // ok(null), so tests expecting success use !!.
        call({ result = it; done.countDown() }, { done.countDown() })
        // A callback that never comes fails here after ten seconds rather than hanging the test.
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return result
    }

    /**
     * Adapts an ok/fail pair to Callback.Result, which carries no value: success arrives as true
     * and failure as null, the null aZoneNotStoredLocallyFails checks for.
     */
    private fun result(ok: (Boolean) -> Unit, fail: () -> Unit) = object : Callback.Result {
        override fun OnSuccess() = ok(true)
        override fun OnFail(code: Int, cause: String?) = fail()
    }

    /**
     * The trailing !! turns a failed load into an exception instead of an empty list.
     */
    private fun scenariosOfHub1() = await<List<ScenarioAPI>> { ok, fail ->
        home.withScenario().loadScenariosByHub(token, 1, object : Callback.ScenarioListResult {
            override fun OnSuccess(scenarios: List<ScenarioAPI>) = ok(scenarios)
            override fun OnFail(code: Int, cause: String?) = fail()
        })
    }!!

    @Test
    fun hubDevicesGuardRelayScenarioLogAndThermo() {
        val hubs = await<List<Hub>> { ok, fail ->
            home.withHubs().loadInitial(token, object : Callback.HubsListResult {
                override fun OnSuccess(hubs: List<Hub>) = ok(hubs)
                override fun OnFail(code: Int, cause: String?) = fail()
            })
        }!!
        assertEquals(listOf(1), hubs.map { it.id })
        assertEquals("Москва, ул. Садовая, д. 1, кв. 10", hubs[0].address)
        // Devices are read without a callback from what loadInitial stored, so these reads only
        // hold after the hubs load has answered; of zones 101 to 104 only 104 is a thermo device.
        assertEquals(listOf(101, 102, 103, 104), home.withDevices().getDevicesByHub(1).map { it.id })
        assertEquals(104, home.withDevices().getThermoDevicesByHub(1).single().id)

        assertEquals(true, await<Boolean> { ok, fail -> home.withHubs().setToArm(token, 1, true, result(ok, fail)) })
        // The stub row is checked too, proving the request reached the server and not just that
        // the callback fired.
        assertTrue(stub.find("hub_hubs", "id", 1).get("guard").asBoolean)

        assertEquals(true, await<Boolean> { ok, fail -> home.withDevices().switchRelay(103, true, token, result(ok, fail)) })
        // isRelayOn is asked only after the active affects of hub 1 are loaded again.
        await<Boolean> { ok, fail -> home.withAffects().loadActiveAffectsByHub(1, token, result(ok, fail)) }
        assertTrue(home.withAffects().isRelayOn(103))

        // A detector scenario: zone 102 drives relay 103 with periodActive 60; create() builds
        // what addScenarioToHub sends.
        val scenario = ScenarioDetector().apply { deviceForScenario = 103; detectorId = 102; periodActive = 60; name = "Ночной свет" }
        assertEquals(true, await<Boolean> { ok, fail -> home.withScenario().addScenarioToHub(token, 1, scenario.create(), result(ok, fail)) })
        // The add call only reports success, so the scenario is found again by name to get the id
        // that switching it off and the stub lookup need.
        val added = scenariosOfHub1().single { it.name == "Ночной свет" }
        assertEquals(true, await<Boolean> { ok, fail -> home.withScenario().activateScenarioByHub(token, added, 1, false, result(ok, fail)) })
        assertFalse(stub.find("hub_scenarios", "scenario_id", added.id).get("is_enabled").asBoolean)

        val log = await<List<Affect>> { ok, fail ->
            home.withAffects().loadAffectsFilteredByHub(token, 1, 102, 0, 0, object : Callback.ResultAffectList {
                override fun OnSuccess(affects: List<Affect>) = ok(affects)
                override fun OnFail(code: Int, cause: String?) = fail()
            })
        }!!
        assertEquals(listOf("Датчик в прихожей: Движение"), log.map { it.message })

        val day = await<List<ThermoSingle>> { ok, fail ->
            home.withDevices().loadTemperatureStatByDay(104, DateTime(2026, 12, 16, 12, 0).millis, token, object : Callback.ResultTempDay {
                override fun OnSuccess(temps: List<ThermoSingle>) = ok(temps)
                override fun OnFail(code: Int, cause: String?) = fail()
            })
        }!!
        assertEquals(listOf(20.5f, 21.5f, 22.0f), day.map { it.temperature })
    }

    /** The store's rules: a relay switched off loses its active event; live zone lists follow writes. */
    @Test
    fun relayOffAndLiveZoneListFollowsARename() {
        await<List<Hub>> { ok, fail ->
            home.withHubs().loadInitial(token, object : Callback.HubsListResult {
                override fun OnSuccess(hubs: List<Hub>) = ok(hubs)
                override fun OnFail(code: Int, cause: String?) = fail()
            })
        }
        val names = mutableListOf<String>()
        // observeForever needs no lifecycle owner; each emission of the live list appends zone
        // 102's current name, so names grows by one per update.
        home.withDevices().getDevicesByHubLD(1).observeForever { list -> names += list.first { it.id == 102 }.name }

        await<Boolean> { ok, fail -> home.withDevices().editDevice(token, 102, "Прихожая", null, result(ok, fail)) }
        // The update is delivered on the main looper, so the loop idles it every 50 ms, up to 20
        // times, until the new name shows.
        repeat(20) { if (names.lastOrNull() != "Прихожая") { Thread.sleep(50); ShadowLooper.idleMainLooper() } }
        assertEquals("Прихожая", names.last())
        assertEquals("Прихожая", stub.find("hub_zones", "id", 102).get("name").asString)

        await<Boolean> { ok, fail -> home.withDevices().switchRelay(103, true, token, result(ok, fail)) }
        // Switching relay 103 on and then off must leave it out of the reloaded active affects.
        await<Boolean> { ok, fail -> home.withDevices().switchRelay(103, false, token, result(ok, fail)) }
        await<Boolean> { ok, fail -> home.withAffects().loadActiveAffectsByHub(1, token, result(ok, fail)) }
        assertFalse(home.withAffects().isRelayOn(103))
    }

    /** The manager that create() hands back, used before any get(): its network calls run and answer. */
    @Test
    fun managerFromCreateLoadsHubs() {
        // Clears the private static instance so create() below builds a fresh manager that get()
        // has never handed out.
        HomeManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val created = HomeManager.create(ApplicationProvider.getApplicationContext(), "https://smarthome.example/")
        val hubs = await<List<Hub>> { ok, fail ->
            created.withHubs().loadInitial(token, object : Callback.HubsListResult {
                override fun OnSuccess(hubs: List<Hub>) = ok(hubs)
                override fun OnFail(code: Int, cause: String?) = fail()
            })
        }
        assertEquals(listOf(1), hubs!!.map { it.id })
    }

    /** A zone missing from the local table: removing or renaming it answers OnFail instead of never answering. */
    @Test
    fun aZoneNotStoredLocallyFails() {
        // No hubs are loaded in this test and zone 105 is expected to be absent locally; both
        // calls must answer through fail(), so await returns null instead of timing out.
        assertEquals(null, await<Boolean> { ok, fail -> home.withHubs().removeDevice(token, 105, result(ok, fail)) })
        assertEquals(null, await<Boolean> { ok, fail -> home.withDevices().editDevice(token, 105, "Кухня", null, result(ok, fail)) })
    }

    /** A daily schedule read back on the day the clocks go forward keeps its end: 01:30 for an hour ends at 02:30. */
    @Test
    fun dailyScheduleEndOnADaylightSavingDay() {
        val zone = DateTimeZone.getDefault()
        // On the fixed day Berlin's clocks jump from 02:00 to 03:00, so the end 02:30 does not
        // exist locally yet must read back unchanged; zone and clock are restored in finally so
        // later tests run in the machine's own zone and time.
        DateTimeZone.setDefault(DateTimeZone.forID("Europe/Berlin"))
        DateTimeUtils.setCurrentMillisFixed(DateTime(2026, 3, 29, 12, 0).millis)
        try {
            val schedule = ScenarioDaySchedule().apply { deviceForScenario = 103; name = "Свет утром"; setPeriod(ScenarioBase.Period(1, 30, 2, 30)) }
            assertEquals(true, await<Boolean> { ok, fail -> home.withScenario().addScenarioToHub(token, 1, schedule.create(), result(ok, fail)) })
            val loaded = scenariosOfHub1().single { it.name == "Свет утром" }
            val period = (loaded.scenarioModel as ScenarioDaySchedule).period
            // Zero-padding compares hour and minute as one string, so any shift of the end shows
            // plainly.
            assertEquals("02:30", "%02d:%02d".format(period.hourEnd, period.minEnd))
        } finally {
            DateTimeUtils.setCurrentMillisSystem()
            DateTimeZone.setDefault(zone)
        }
    }
}
