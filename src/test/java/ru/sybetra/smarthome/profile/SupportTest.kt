/*
 * Opens the profile by its global route, taps the support item through the Compose tap helper in
 * this package, and waits for the provider's support phone number to appear on screen.
 */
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
import ru.sybetra.smarthome.NavMainDirections
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.root.presentation.ui.MainActivity
import stubserver.StubServers

/** Through MainActivity: the profile's support item opens the screen with the stand-in provider's contacts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class SupportTest {

    @Test
    fun supportContactsAreListed() {
        StubServers.start().reset()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StandInLogin.start()
        val nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        nav.navigate(NavMainDirections.actionGlobalProfileFragment())
        // One idle step lets the profile's Compose content be built before tap searches its
        // semantics tree.
        AppStart.idle(1)
        assertTrue(tap(activity, activity.getString(R.string.prof_communication_with_support)))
        // The contacts load after the tap, so the check polls first, and the assertion reports
        // everything on screen if the number never shows up.
        idleUntil { "+78001000101" in AppStart.texts(activity) }
        assertTrue(AppStart.texts(activity).toString(), "+78001000101" in AppStart.texts(activity))
    }
}
