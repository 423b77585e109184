package ru.sybetra.smarthome.profile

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

/** J50 through MainActivity: the offices screen lists the offices of the provider's default city. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class OfficeTest {

    @Test
    fun officesOfTheDefaultCity() {
        StubServers.start().reset()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StandInLogin.start()
        // no built screen links to the offices yet (the older about-app screen did): the app's global route
        Navigation.findNavController(activity, R.id.my_nav_host_fragment).navigate(R.id.action_global_officeFragment)
        idleUntil { "Офис на Садовой" in AppStart.texts(activity) }
        val texts = AppStart.texts(activity)
        assertTrue(texts.toString(), "Москва, ул. Садовая, д. 3" in texts && "г. Москва" in texts)
    }
}
