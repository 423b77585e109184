/*
 * Runs the agreements flow through the real activity on the stub server. After sign-in and the
 * manual module initialisation, the launch must leave the splash screen for the agreements screen.
 * Next is tapped without the required agreement, and the destination must not change. The first
 * toggle is then clicked and Next tapped again, which must reach mainFragment. The stub records
 * the acceptance, and the nested bottom-tab host shows MainFragment.
 */
package ru.sybetra.smarthome.userAgreements

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.initializer.ManagerModulesInitializer
import ru.sybetra.smarthome.main.presentation.MainFragment

/** User agreements through MainActivity: the logged-in user is shown the unaccepted agreements, can't go on without the required one, and accepting it opens the bottom-tab shell on the main tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class AgreementsScreenTest {

    @Test
    fun acceptingTheRequiredAgreementOpensTheMainTab() {
        val stub = StandInLogin.start()
        // The module initializer is run by hand before the activity launches.
        ManagerModulesInitializer.executeManually(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        val activity = AppStart.launch() as FragmentActivity
        val nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        // Idles at most ten times, and only while the splash screen is still the current
        // destination.
        repeat(10) { if (nav.currentDestination?.id == R.id.splashFragment) AppStart.idle() }
        assertEquals(R.id.agreementsFragment, nav.currentDestination?.id)
        // The failure message is the list of on-screen texts, so a failing run shows what was
        // displayed.
        assertTrue(ComposeTaps.texts().toString(), "Я согласен получать новости" in ComposeTaps.texts())

        ComposeTaps.click(activity.getString(R.string.next))
        // Without the required agreement checked, Next leaves the user on the agreements screen.
        assertEquals(R.id.agreementsFragment, nav.currentDestination?.id)

        // The first node with a toggle state is clicked by invoking its OnClick action directly.
        // The !! throws if that node has no action set.
        ComposeTaps.nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.idle(1)
        ComposeTaps.click(activity.getString(R.string.next))
        // Idles up to five more times until mainFragment becomes the destination.
        repeat(5) { if (nav.currentDestination?.id != R.id.mainFragment) AppStart.idle() }

        assertEquals(R.id.mainFragment, nav.currentDestination?.id)
        // The stub's agreement with id 1 must list user "100200" in accepted_by.
        assertTrue(stub.find("agreements", "id", 1).getAsJsonArray("accepted_by").toString().contains("100200"))
        // The shell is the outer host's primary fragment. Its own nested host,
        // nav_bottom_menu_host, must show MainFragment as the current tab.
        val shell = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        val tabs = shell.childFragmentManager.findFragmentById(R.id.nav_bottom_menu_host) as NavHostFragment
        assertTrue(tabs.childFragmentManager.primaryNavigationFragment is MainFragment)
    }
}
