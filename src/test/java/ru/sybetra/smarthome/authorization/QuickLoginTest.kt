/*
 * Robolectric test of quick log-in from the launcher. UserManager logs 100201 in and out, so two
 * accounts stay stored. The quick-login screen then deletes 100201 through its row's menu, and a
 * tap on 100200 logs that account in. Asynchronous UserManager calls are made blocking with
 * waitFor.
 */
package ru.sybetra.smarthome.authorization

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.Navigation
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.sybetra.authmodule.Callback
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin

/** Quick log-in through the launcher activity: two stored accounts; one is removed, the other logs in again with a tap. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QuickLoginTest {

    /**
     * Passes a one-count latch to call, whose success callback must count it down; if that has not
     * happened within 20 seconds the assertion fails, so a call that only reports failure ends as
     * a timeout.
     */
    private fun waitFor(call: (CountDownLatch) -> Unit) = CountDownLatch(1).also(call).let { assertTrue(it.await(20, TimeUnit.SECONDS)) }

    @Test
    fun removeOneStoredAccountAndLogInToTheOther() {
        StandInLogin.start() // 100200, then 100201 on this device, then log out: both stay stored
        val manager = UserManager.get()
        waitFor { done -> manager.authorizeByLoginPassword("100201", "secret2", object : Callback.UserAuthResult {
            override fun OnSuccess(u: UserModel) { done.countDown() }
            override fun OnFail(code: Int, c: String) {}
        }) }
        // After this logout both logins must still be listed on the quick-login screen checked
        // below.
        waitFor { done -> manager.logout("100201", false, object : Callback.CallbackU {
            override fun OnSuccess() { done.countDown() }
            override fun OnFail(code: Int, c: String?) {}
        }) }
        val activity = ComposeTaps.launchToCountrySelect()
        val nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        ComposeTaps.click(activity.getString(R.string.login))
        assertEquals(R.id.quickLoginByAccountFragment, nav.currentDestination?.id)
        assertTrue(ComposeTaps.texts().containsAll(listOf("100200", "100201")))

        // the account's menu button, beside its name
        var item: SemanticsNode = ComposeTaps.nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "100201" } == true }
        // The text node itself may have no click action, so the walk climbs to the first ancestor
        // that has one, taken as the account's row; parent!! throws if the root is reached first.
        while (item.config.getOrNull(SemanticsActions.OnClick) == null) item = item.parent!!
        // Collects the row's clickable descendants depth first; the first one is taken as the menu
        // button and its action is invoked directly rather than through a touch.
        fun clickables(n: SemanticsNode): List<SemanticsNode> =
            n.children.flatMap { c -> listOfNotNull(c.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null }) + clickables(c) }
        clickables(item).first().config[SemanticsActions.OnClick].action!!.invoke()
        ru.sybetra.smarthome.AppStart.idle()
        ComposeTaps.click(activity.getString(R.string.delete))
        assertFalse(ComposeTaps.texts().contains("100201"))
        // Checks the stored accounts as well, not only what the screen lists.
        assertEquals(listOf("100200"), manager.storedUsers.map { it.login })

        ComposeTaps.click("100200")
        assertEquals("100200", manager.activeUser?.login)
        assertEquals(R.id.agreementsFragment, nav.currentDestination?.id) // its agreement is still to accept
    }
}
