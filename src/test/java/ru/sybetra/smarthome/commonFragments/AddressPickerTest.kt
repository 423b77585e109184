package ru.sybetra.smarthome.commonFragments

import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.commonFragments.searchAddress.domain.model.AddressSuggestion
import ru.sybetra.smarthome.navigateToSearchAddressFragment
import ru.sybetra.smarthome.ourHouse.OurHouseUi

/** The address picker, opened by a screen of the main graph, lists the stand-in's suggestions and returns the one tapped. */
@RunWith(RobolectricTestRunner::class)
class AddressPickerTest {

    @Test
    fun chosenSuggestionReturned() {
        val activity = StandInLogin.launchToMainTab() as FragmentActivity
        val nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        // The nav host's primary navigation fragment is the screen now shown; the picker is opened
        // from it, its callback storing the chosen suggestion.
        val host = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        var chosen: AddressSuggestion? = null
        host.navigateToSearchAddressFragment("") { chosen = it }
        OurHouseUi.waitFor(activity) { activity.getString(R.string.start_inputting_the_address) in ComposeTaps.texts() }
        ComposeTaps.type(0, "тестов")
        // The whole text list must match in order: each suggestion shows its short form, then its
        // city.
        OurHouseUi.waitFor(activity) { ComposeTaps.texts() == listOf("улица Тестовая, 36", "Уфа", "улица Тестовая, 37", "Уфа", "улица Тестовая", "Уфа") }
        ComposeTaps.click("улица Тестовая, 37")
        OurHouseUi.waitFor(activity) { chosen != null }
        // The returned full form puts the city first, then the short form.
        assertEquals("Уфа, улица Тестовая, 37", chosen!!.full)
        assertEquals(R.id.mainFragment, nav.currentDestination?.id)
    }
}
