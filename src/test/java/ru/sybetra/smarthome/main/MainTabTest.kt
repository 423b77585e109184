package ru.sybetra.smarthome.main

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.initializer.ManagerModulesInitializer
import ru.sybetra.smarthome.main.presentation.MainFragment

/** J06 then J09/J13: the logged-in user accepts the required agreement and lands on the main tab of the bottom-tab shell. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainTabTest {

    @Ignore("reaches the main tab (folders and devices load from the stand-in), then the main looper's idle after the tap spins on Choreographer frames without end; to look into")
    @Test
    fun acceptingAgreementsOpensTheMainTab() {
        StandInLogin.start()
        ManagerModulesInitializer.executeManually(BaseApp.instance)
        val activity = AppStart.launch()
        val nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        repeat(10) { if (nav.currentDestination?.id == R.id.splashFragment) AppStart.idle() }
        assertEquals(R.id.agreementsFragment, nav.currentDestination?.id)

        ComposeTaps.nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.idle(1)
        ComposeTaps.click(activity.getString(R.string.next))
        repeat(5) { if (nav.currentDestination?.id != R.id.mainFragment) AppStart.idle() }

        assertEquals(R.id.mainFragment, nav.currentDestination?.id)
        val shell = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.my_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        val tabs = shell.childFragmentManager.findFragmentById(R.id.nav_bottom_menu_host) as NavHostFragment
        AppStart.idle()
        assertTrue(tabs.childFragmentManager.primaryNavigationFragment is MainFragment)
    }
}
