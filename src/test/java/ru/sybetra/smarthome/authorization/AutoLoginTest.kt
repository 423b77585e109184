package ru.sybetra.smarthome.authorization

import androidx.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.initializer.ManagerModulesInitializer

/** A start with a stored user logs in by itself, takes the provider's theme and goes on without the log-in screens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AutoLoginTest {

    @Test
    fun storedUserStartsWithItsProviderTheme() {
        StandInLogin.start() // the earlier session left user 100200 stored
        ManagerModulesInitializer.executeManually(BaseApp.instance)
        val activity = AppStart.launch()
        val nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        repeat(10) { if (nav.currentDestination?.id == R.id.splashFragment) AppStart.idle() }
        // the seed user has an agreement to accept before the main shell
        assertEquals(R.id.agreementsFragment, nav.currentDestination?.id)
        assertEquals(R.style.AppTheme_Provider1, BaseApp.instance.currentTheme) // provider colour scheme 1
    }
}
