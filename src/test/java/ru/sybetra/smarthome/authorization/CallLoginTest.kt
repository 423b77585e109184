package ru.sybetra.smarthome.authorization

import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.R
import stubserver.StubServers

/**
 * Through the launcher activity: log in by phone with a call to the number the screen shows; once the stand-in
 * counts the call in, the phone's two contracts are offered and the one chosen opens the main tab. (A class of its own:
 * the accounts module keeps the logged-in user for the next test of a class, see PhoneLoginTest for the SMS code.)
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = ru.sybetra.smarthome.BaseApp::class)
class CallLoginTest {

    @Test
    fun callToTheShownNumberLogsIntoTheChosenContract() {
        val stub = StubServers.start().also { it.reset() }
        stub.list("agreements").forEach { it.asJsonObject.getAsJsonArray("accepted_by").add("100201") }
        val activity = ComposeTaps.launchToCountrySelect() as FragmentActivity
        val nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        ComposeTaps.click(activity.getString(R.string.login))
        ComposeTaps.type(0, "9001234567")
        ComposeTaps.click(activity.getString(R.string.next))
        assertEquals(R.id.phoneAuthorizationFragment, nav.currentDestination?.id)
        val number = stub.data.getAsJsonObject("call").get("phone_number").asString
        assertTrue(ComposeTaps.texts().contains(activity.getString(R.string.call_to_authorizations_description, number)))

        // the dialer opens with the number; back from it the screen checks the call: not yet in, then in
        ComposeTaps.click(activity.getString(R.string.prof_call))
        assertEquals("tel:$number", shadowOf(activity).nextStartedActivity.dataString)
        AppStart.controller.pause().resume()
        AppStart.idle()
        assertEquals(R.id.phoneAuthorizationFragment, nav.currentDestination?.id)
        AppStart.controller.pause().resume()
        AppStart.idle()
        assertEquals(R.id.selectContractFragment, nav.currentDestination?.id)
        ComposeTaps.click("100201")
        repeat(5) { if (nav.currentDestination?.id != R.id.mainFragment) AppStart.idle() }
        assertEquals("100201", UserManager.get().activeUser?.login)
        assertEquals(R.id.mainFragment, nav.currentDestination?.id)
    }
}
