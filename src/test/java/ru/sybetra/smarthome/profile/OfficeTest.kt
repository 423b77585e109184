package ru.sybetra.smarthome.profile

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import androidx.navigation.Navigation
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.root.presentation.ui.MainActivity
import stubserver.StubServers

/** Through MainActivity: the offices screen lists the offices of the provider's default city, and another city's once picked. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(application = BaseApp::class)
class OfficeTest {

    @Test
    fun officesOfTheDefaultCity() {
        StubServers.start().reset()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StandInLogin.start()
        // no built screen links to the offices yet (the older about-app screen did): the app's global route
        val nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        nav.navigate(R.id.action_global_officeFragment)
        idleUntil { "Офис на Садовой" in AppStart.texts(activity) }
        val texts = AppStart.texts(activity)
        assertTrue(texts.toString(), "Москва, ул. Садовая, д. 3" in texts && "г. Москва" in texts)
        AppStart.screenshot(activity, "offices")

        // another city of the provider, one without offices, through the city picker
        activity.findViewById<View>(R.id.etCities).performClick()
        idleUntil { nav.currentDestination?.id == R.id.cityFragment }
        AppStart.idle(1)
        AppStart.screenshot(activity, "cities")
        val other = activity.findViewById<RadioGroup>(R.id.rgCities).children.first { (it as RadioButton).text == "Поддержка" }
        other.performClick()
        idleUntil { nav.currentDestination?.id == R.id.officeFragment }
        AppStart.idle(1)
        assertTrue(AppStart.texts(activity).toString(), "Поддержка" in AppStart.texts(activity) && "Офис на Садовой" !in AppStart.texts(activity))
    }
}
