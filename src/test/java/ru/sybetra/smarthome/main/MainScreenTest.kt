package ru.sybetra.smarthome.main

import android.app.Application
import androidx.activity.ComponentDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.airbnb.lottie.model.LottieCompositionCache
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.main.presentation.MainFragment
import ru.sybetra.smarthome.main.presentation.MainViewModel
import ru.sybetra.smarthome.ourHouse.OurHouseUi
import ru.sybetra.smarthome.player.PlayerActivity
import ru.sybetra.smarthome.stories.openStoryOfTheStrip
import ru.sybetra.smarthome.stories.presentation.view.StoryDialogFragment

/**
 * Logged in on the stand-in, the main tab shows the user's folder and its devices; the intercom card's quick open opens the door.
 * A user of the app's own providers also gets the partners banner (its remote flag on, the city's promotion with a button), which opens the partners page.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun folderDevicesShownDoorOpenedAndPartnersPageOpened() {
        var stub: stubserver.StubServers? = null
        val activity = StandInLogin.launchToMainTab { StandInLogin.ownProvider(it); stub = it }
        // the folder "Дом" is the user's favourite one, which the tab names by the app's own word
        val shown = listOf(activity.getString(R.string.serv_favs), "Подъезд 1", "Москва, ул. Садовая, д. 1, подъезд 1", "Москва, ул. Садовая, д. 1")
        OurHouseUi.waitFor(activity) { ComposeTaps.texts().containsAll(shown) }

        var card: SemanticsNode? = ComposeTaps.nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Подъезд 1" } == true }
        while (card!!.config.getOrNull(SemanticsActions.OnClick) == null) card = card.parent
        fun clickables(n: SemanticsNode): List<SemanticsNode> = n.children.flatMap { listOfNotNull(it.takeIf { c -> c.config.getOrNull(SemanticsActions.OnClick) != null }) + clickables(it) }
        clickables(card).first().config[SemanticsActions.OnClick].action!!.invoke()
        OurHouseUi.waitFor(activity) { stub!!.list("door_opens").size() == 1 }
        assertEquals(101, stub!!.list("door_opens")[0].asJsonObject.get("intercom").asInt)

        OurHouseUi.waitFor(activity) { "Скидки от партнёров" in ComposeTaps.texts() }
        // its background and picture: the animations at the promotion's addresses (the stand-in's one-shape placeholder)
        for (name in listOf("partners-background.json", "partners-image.json")) OurHouseUi.waitFor(activity) {
            LottieCompositionCache.getInstance().get("url_" + stub!!.origin("my.provider.example") + "/stub-media/" + name)?.layers?.size == 1
        }
        ComposeTaps.click("Скидки от партнёров")
        OurHouseUi.waitFor(activity) { Navigation.findNavController(activity, R.id.my_nav_host_fragment).currentDestination?.id == R.id.partnersWebViewFragment }
        AppStart.controller.pause().stop().destroy() // no frame left pending for the class's next test
        AppStart.idle(1)
    }

    /** The remote flag on but the city's promotion check failing: no banner. */
    @Test
    fun partnersBannerOffWhenTheCityCheckFails() = kotlinx.coroutines.runBlocking {
        stubserver.StubServers.start().reset()
        val failing = object : ru.sybetra.smarthome.services.partners.domain.PartnersRepository {
            override suspend fun checkAvailablePartners(cityId: Int) = Result.failure<ru.sybetra.smarthome.services.partners.domain.models.ConfigPartners>(java.io.IOException())
        }
        assertEquals(false, ru.sybetra.smarthome.services.partners.domain.useCases.GetConfigPartnersFlow(failing)().first().isAvailable)
    }

    /** A folder's camera and city camera cards open the player on that camera, a sensor card its screen with the sensor's state (each time); an inactive camera says why instead. */
    @Test
    fun folderCardsOpenTheirScreens() {
        val activity = StandInLogin.launchToMainTab { stub ->
            stub.find("cameras", "number", "cam-101").add("inactivity_period", JsonParser.parseString("""{"start": "2026-12-01T00:00:00+03:00", "reason": "Тариф не оплачен"}"""))
            stub.find("folders", "name", "Дом").add("devices", JsonParser.parseString(
                """[{"id": "cam-102", "type": "camera"}, {"id": "city-1", "type": "city_camera"}, {"id": "301", "type": "telemetry"}, {"id": "cam-101", "type": "camera"}]"""))
        }
        OurHouseUi.waitFor(activity) { ComposeTaps.texts().containsAll(listOf("Двор", "Площадь Ленина")) }
        val app = ApplicationProvider.getApplicationContext<Application>()
        fun player(card: String) {
            ComposeTaps.click(card)
            val started = shadowOf(app).nextStartedActivity
            assertEquals(PlayerActivity::class.java.name, started.component!!.className)
            AppStart.controller.pause().stop() // covered by the player
            val player = Robolectric.buildActivity(PlayerActivity::class.java, started).setup()
            OurHouseUi.waitFor(player.get()) { card in AppStart.texts(player.get()) }
            player.pause().stop().destroy()
            AppStart.controller.restart().resume()
        }
        player("Двор")
        player("Площадь Ленина")

        // the folder's second row, below the screen's end
        ComposeTaps.nodes().first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 400f)
        OurHouseUi.waitFor(activity) { ComposeTaps.texts().containsAll(listOf("Протечка в ванной", "Подъезд 1")) }
        ComposeTaps.click("Подъезд 1")
        OurHouseUi.waitFor(activity) { "Тариф не оплачен" in ComposeTaps.texts() }
        assertNull(shadowOf(app).nextStartedActivity)
        ComposeTaps.click(activity.getString(R.string.button_close))

        // the sensor's screen shows its state from the sensors socket on every open
        val nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        repeat(4) {
            ComposeTaps.click("Протечка в ванной")
            OurHouseUi.waitFor(activity) { nav.currentDestination?.id == R.id.deviceDetailsFragment }
            assertEquals(301, nav.currentBackStackEntry!!.arguments!!.getInt("sensor_id"))
            OurHouseUi.waitFor(activity) {
                "Ванная" in ComposeTaps.texts() && ComposeTaps.nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.ToggleableState) } == listOf(ToggleableState.Off)
            }
            AppStart.screenshot(activity, "sensor-details")
            (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
            OurHouseUi.waitFor(activity) { nav.currentDestination?.id != R.id.deviceDetailsFragment && "Протечка в ванной" in ComposeTaps.texts() }
        }
        AppStart.controller.pause().stop().destroy() // no frame left pending for the class's next test
        AppStart.idle(1)
    }

    /** The store's products at the tab's foot, two alike shown side by side. */
    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun twoAlikeStoreProductsShown() {
        val activity = StandInLogin.launchToMainTab { stub ->
            stub.data.getAsJsonObject("smarties_products").getAsJsonArray("result").apply { add(get(0).deepCopy()) }
        }
        OurHouseUi.waitFor(activity) { ComposeTaps.texts().count { it == "Камера" } == 2 }
        AppStart.controller.pause().stop().destroy()
        AppStart.idle(1)
    }

    /** A story opened from the strip and closed again leaves the strip at that story. */
    @Test
    fun closingAStoryScrollsTheStripToIt() {
        val activity = openStoryOfTheStrip()
        OurHouseUi.waitFor(activity) { "Скидки партнёров" in ComposeTaps.texts() }
        fun all(fm: FragmentManager = (activity as FragmentActivity).supportFragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        (all().filterIsInstance<StoryDialogFragment>().single().requireDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        AppStart.idle(1)
        val main = all().filterIsInstance<MainFragment>().single()
        assertEquals(1, ViewModelProvider(main)[MainViewModel::class.java].state.value.storiesState.storiesScrollPosition)
        AppStart.controller.pause().stop().destroy()
        AppStart.idle(1)
    }
}
