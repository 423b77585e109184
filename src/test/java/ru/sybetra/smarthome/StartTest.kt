package ru.sybetra.smarthome

import androidx.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The start as the README's start command does it: the launcher activity reaches the splash screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun launcherActivityReachesTheSplashScreen() {
        val activity = AppStart.launch()
        assertEquals("ru.sybetra.smarthome.root.presentation.ui.MainActivity", activity.javaClass.name)
        val navController = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        assertTrue(navController.currentDestination?.id in setOf(R.id.splashFragment, R.id.countrySelectFragment))
    }
}
