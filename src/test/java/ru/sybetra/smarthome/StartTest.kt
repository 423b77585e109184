package ru.sybetra.smarthome

import androidx.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The start as the README's start command does it: the launcher activity passes the splash screen and, with no user, asks for the country. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun launcherActivityPassesTheSplashScreen() {
        val activity = AppStart.launch()
        assertEquals("ru.sybetra.smarthome.root.presentation.ui.MainActivity", activity.javaClass.name)
        val navController = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        AppStart.idle(3)
        assertEquals(R.id.countrySelectFragment, navController.currentDestination?.id)
    }
}
