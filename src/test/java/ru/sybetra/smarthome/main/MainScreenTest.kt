package ru.sybetra.smarthome.main

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.ourHouse.OurHouseUi

/**
 * J13: logged in on the stand-in, the main tab shows the user's folder and its devices; the intercom card's quick open opens the door.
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
        ComposeTaps.click("Скидки от партнёров")
        OurHouseUi.waitFor(activity) { Navigation.findNavController(activity, R.id.my_nav_host_fragment).currentDestination?.id == R.id.partnersWebViewFragment }
    }
}
