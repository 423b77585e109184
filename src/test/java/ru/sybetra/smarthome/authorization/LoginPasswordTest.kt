package ru.sybetra.smarthome.authorization

import androidx.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.R

/** Through the launcher activity: login and password, a wrong password first, then the right one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginPasswordTest {

    @Test
    fun wrongPasswordShowsTheErrorAndTheRightOneLogsIn() {
        stubserver.StubServers.start().reset()
        val activity = ComposeTaps.launchToCountrySelect()
        val nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        ComposeTaps.click(activity.getString(R.string.login))
        assertEquals(R.id.authorizationFragment, nav.currentDestination?.id)
        ComposeTaps.click(activity.getString(R.string.login_by_contract))

        ComposeTaps.type(0, "100200"); ComposeTaps.type(1, "wrong")
        ComposeTaps.click(activity.getString(R.string.next))
        assertTrue(ComposeTaps.texts().contains(activity.getString(R.string.login_pass_wrong)))
        assertEquals(null, UserManager.get().activeUser)
        ComposeTaps.click(activity.getString(R.string.btn_close))

        ComposeTaps.type(1, "secret")
        ComposeTaps.click(activity.getString(R.string.next))
        assertEquals("100200", UserManager.get().activeUser?.login)
        // the seed user has an agreement to accept before the main shell; the cameras sign-in runs off the main thread first
        repeat(5) { if (nav.currentDestination?.id != R.id.agreementsFragment) AppStart.idle() }
        assertEquals(R.id.agreementsFragment, nav.currentDestination?.id)
    }
}
