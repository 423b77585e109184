/*
 * Covers the elevators feature in two classes. ElevatorsTest launches the app, logs in, creates
 * the SKUD manager and opens the elevators graph. It then opens one elevator, taps a floor and
 * reads the call the stub recorded. ElevatorSettingsScreensTest draws the autocall and settings
 * composables alone in a bare ComponentActivity with MockElevators data. It drives them through
 * semantics actions and changes to Compose state.
 */
package ru.sybetra.smarthome.smarties.elevators

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.network.ServerSetting
import ru.sybetra.smarthome.ourHouse.OurHouseUi
import ru.sybetra.smarthome.smarties.elevators.components.AutocallSettingsScreen
import ru.sybetra.smarthome.smarties.elevators.components.ElevatorSettingsScreen
import ru.sybetra.smarthome.smarties.elevators.data.MockElevators

/**
 * In the app's activity: the elevators screen lists the stand-in's elevators; one opened, a tap
 * on a floor calls it there (the stand-in records the call).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ElevatorsTest {

    @Test
    fun elevatorsListedAndCalledToAFloor() {
        val activity = AppStart.launch()
        val stub = StandInLogin.start()
        // The SKUD manager is created on the rebased server URL before navigating, so it exists
        // when the elevator screens start.
        SkudManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example/"))
        Navigation.findNavController(activity, R.id.my_nav_host_fragment).navigate(R.id.nav_graph_smarties_elevators)
        // Waits until both elevator titles are on screen, so the tap below finds its target.
        OurHouseUi.waitFor(activity) { AppStart.texts(activity).containsAll(listOf("Пассажирский лифт", "Грузовой лифт")) }

        ComposeTaps.click("Пассажирский лифт")
        OurHouseUi.waitFor(activity) { "Парковка" in AppStart.texts(activity) }
        ComposeTaps.click("Парковка")
        // Waits until the stub holds exactly one elevator call.
        OurHouseUi.waitFor(activity) { stub.data.getAsJsonArray("elevator_calls").size() == 1 }
        val call = stub.data.getAsJsonArray("elevator_calls")[0].asJsonObject
        // Elevator id and floor are compared as one pair, so a failure shows both values. The
        // floor tapped must arrive as -1.
        assertEquals("e3f1c2a4-0001-4b7e-9a10-00000000e001" to -1, call["elevator"].asString to call["floor"].asInt)
    }
}

/** The autocall and settings screens drawn alone (own class: apart from the app's start above). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ElevatorSettingsScreensTest {

    /** The autocall switch follows its caller: flipped while the caller keeps it off, it turns back off. */
    @Test
    fun autocallSwitchTurnedBackWhenRefused() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The caller holds isAutocallEnabled at false and never changes it.
        activity.setContent { RainbowTheme { AutocallSettingsScreen(MockElevators.elevatorsList().first(), isAutocallEnabled = false, isMock = true) } }
        // Queried again on each call, since recomposition replaces the semantics nodes.
        fun switch() = ComposeTaps.nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        AppStart.idle()
        // The click asks to turn the switch on. Because the state passed in stays false, the
        // switch must show Off after idling.
        switch().config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.idle()
        assertEquals(ToggleableState.Off, switch().config[SemanticsProperties.ToggleableState])
    }

    /** The settings screen recomposed for another elevator saves that elevator's new title when it goes. */
    @Test
    fun secondElevatorsTitleSaved() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val (first, second) = MockElevators.elevatorsList()
        // Both values are Compose state, so assigning them recomposes the content: a new elevator,
        // or the screen removed.
        var elevator by mutableStateOf(first)
        var shown by mutableStateOf(true)
        val saved = mutableListOf<String?>()
        val net = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
        // The active network is given the internet capability before the screen is composed.
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        activity.setContent { RainbowTheme { if (shown) ElevatorSettingsScreen(elevator, false, onSave = { title, _, _ -> saved += title }) } }
        AppStart.idle()
        ComposeTaps.type(0, "Дом")
        // The same settings screen is recomposed for the second elevator.
        elevator = second
        AppStart.idle()
        ComposeTaps.type(0, "Офис")
        // Dropping the screen from composition is when it saves. Only the second elevator's title
        // may come out, and the first typed title must not.
        shown = false
        AppStart.idle()
        assertEquals(listOf("Офис"), saved)
    }
}
