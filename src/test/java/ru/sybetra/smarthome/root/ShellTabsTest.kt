/*
 * Checks the main shell after login. tabsHost goes from the activity's nav host to the shell
 * fragment and then to its bottom-menu host, whose controller shows which tab is current. The
 * tests cover a provider marked as blocked, walking the five tabs in order, and a notification
 * intent delivered to the running activity through onNewIntent.
 */
package ru.sybetra.smarthome.root

import android.content.Intent
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.sybetra.smarthome.BaseApp
import org.robolectric.shadows.ShadowDialog
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.root.presentation.ui.MainActivity

/** The shell with the stand-in's user logged in: bottom tabs (each opens; the provider-blocked dialog, its texts and its way out), a notification tap routed by RootViewModel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class ShellTabsTest {

    /** The bottom-tab host of the shell on nav_main's mainFragment. */
    private fun tabsHost(activity: MainActivity): NavHostFragment {
        // The shell is the primary navigation fragment of the outer host, and the bottom tabs live
        // in a second NavHostFragment nested inside it. Both !! fail if the shell has not been
        // created yet.
        val shell = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        return shell.childFragmentManager.findFragmentById(R.id.nav_bottom_menu_host) as NavHostFragment
    }

    @Test
    fun blockedProviderLetsOnlyTheProfileTabOpen() {
        // Before launch, the stub server's provider record with id 1 gets blocking_type
        // "device_block", so the app sees the provider as blocked.
        val activity = StandInLogin.launchToMainTab { it.find("providers", "id", 1).addProperty("blocking_type", "device_block") } as MainActivity
        val tabs = tabsHost(activity).navController
        val labels = listOf(R.string.main, R.string.smarties, R.string.nav_events, R.string.nav_profile).map(activity::getString)
        // The tab labels are still drawn while the provider is blocked; this shell has four of
        // them.
        assertTrue(ComposeTaps.texts().containsAll(labels))
        // The blocked dialog is already showing right after launch, before any tab is tapped.
        val blocked = ShadowDialog.getLatestDialog()
        assertTrue(blocked.isShowing)
        assertEquals(listOf(R.string.service_disabled, R.string.contact_your_management_company, R.string.nav_profile).map(activity::getString),
            listOf(R.id.tvNameBanner, R.id.tvInfoBanner, R.id.tvNavigateProfile).map { blocked.findViewById<TextView>(it).text.toString() })

        ComposeTaps.click(activity.getString(R.string.smarties))
        // Tapping a blocked tab leaves the controller on mainFragment.
        assertEquals(R.id.mainFragment, tabs.currentDestination?.id)
        // The dialog is read again because the tap may have shown a new one.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.view.View>(R.id.tvNavigateProfile).performClick()
        AppStart.idle()
        // The dialog's profile link switches to the profile tab and closes the dialog.
        assertEquals(R.id.profileFragment, tabs.currentDestination?.id)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun eachOfTheFiveTabsOpensFromItsButton() {
        // a Sybetra provider's user has the our-house tab too
        val activity = StandInLogin.launchToMainTab(StandInLogin.ownProvider) as MainActivity
        val tabs = tabsHost(activity).navController
        // mapOf keeps insertion order, so the tabs are clicked in this order and the loop ends
        // back on mainFragment; each click is checked right after it.
        mapOf(R.string.smarties to R.id.smartiesFragment, R.string.our_house to R.id.ourHouseFragment, R.string.nav_events to R.id.deviceEventsFragment,
            R.string.nav_profile to R.id.profileFragment, R.string.main to R.id.mainFragment).forEach { (label, tab) ->
            ComposeTaps.click(activity.getString(label))
            assertEquals(tab, tabs.currentDestination?.id)
        }
    }

    @Test
    fun notificationTapOpensTheNotifications() {
        val activity = StandInLogin.launchToMainTab() as MainActivity
        // The extras match those a tapped notification would carry: the "open_fragment" action
        // with type_notification 1.
        val tap = Intent(activity, MainActivity::class.java).setAction("open_fragment").putExtra("type_notification", 1)
        // The intent is delivered to the activity that is already running through onNewIntent, not
        // through a new launch, so RootViewModel routes it in the existing navigation.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, tap)
        AppStart.idle()
        assertEquals(R.id.notificationFragment, Navigation.findNavController(activity, R.id.my_nav_host_fragment).currentDestination?.id)
    }
}
