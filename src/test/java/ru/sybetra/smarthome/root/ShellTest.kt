/*
 * Drives the app's shell under Robolectric through screens that need no signed-in user. The first
 * test hands MainActivity a view intent and checks that the navigation graph stops on the log-in
 * prompt dialog. It then closes the prompt, comes back in by a new intent and finishes the log-in
 * by Compose taps. The other tests go to the URL viewer and back, and page through the what's new
 * activity until it finishes. Data lives in the stub servers and the app's singletons, so seeding
 * runs before the activity starts, and UI actions are followed by AppStart.idle so that work and
 * navigation settle before an assertion.
 */
package ru.sybetra.smarthome.root

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.aboutNew.presenter.WhatsNewActivity
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.initializer.ManagerModulesInitializer
import ru.sybetra.smarthome.navigateToUrlViewer
import ru.sybetra.smarthome.root.presentation.ui.MainActivity
import stubserver.StubServers

/** The shell's screens that need no user: log-in prompt (a share link, a notification tap), web page viewer, what's new pages. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = ru.sybetra.smarthome.BaseApp::class)
class ShellTest {

    @Test
    fun shareLinkWithoutUserAsksToLogInAndLeadsToTheLogIn() {
        // The stub data is reset before the edit below, so the added login goes into the stub's
        // own agreement list.
        StubServers.start().reset()
        // Adds login 100200, the one typed into the log-in form at the end, to each agreement's
        // accepted_by list.
        StubServers.get().list("agreements").forEach { it.asJsonObject.getAsJsonArray("accepted_by").add("100200") }
        // The managers are initialized by hand before the activity is built, because this test
        // builds MainActivity itself instead of calling AppStart.launch.
        ManagerModulesInitializer.executeManually(ApplicationProvider.getApplicationContext())
        // The intent is explicitly addressed to MainActivity, so Robolectric builds that activity
        // with the share link as its launch intent.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://share.provider.example/skud?token=t1"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        // setup() takes the activity through create, start and resume with the link intent.
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        // Lets the splash's routing run before the destination is read.
        AppStart.idle()
        val navController = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        // With no user, the share link must end on the log-in prompt and not on a content screen.
        assertEquals(R.id.needLoginDialogFragment, navController.currentDestination?.id)
        val host = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment
        // single() fails if the host holds no dialog fragment or more than one, so this also
        // checks that the prompt is shown exactly once.
        val dialog = host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        assertTrue(dialog.dialog!!.isShowing)
        // the splash routes on once the prompt is closed
        ComposeTaps.click(activity.getString(R.string.cancel))
        // Cancelling does not log in: the splash routes on to country selection.
        assertEquals(R.id.countrySelectFragment, navController.currentDestination?.id)

        // a notification tap asks again; after Agree the user logs in
        val tap = Intent(activity, MainActivity::class.java).setAction("open_fragment").putExtra("type_notification", 1)
        // Delivers the tap to the running activity as a new intent, the same way a notification
        // reaches an activity that is already open.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, tap)
        AppStart.idle()
        assertEquals(R.id.needLoginDialogFragment, navController.currentDestination?.id)
        ComposeTaps.click(activity.getString(R.string.agree))
        assertEquals(R.id.countrySelectFragment, navController.currentDestination?.id)
        ComposeTaps.click(activity.getString(R.string.login))
        ComposeTaps.click(activity.getString(R.string.login_by_contract))
        ComposeTaps.type(0, "100200"); ComposeTaps.type(1, "secret")
        ComposeTaps.click(activity.getString(R.string.next))
        // The log-in takes several rounds of queued work. The loop idles up to five times and
        // stops idling once mainFragment is current. The assertion below reports the case where it
        // never gets there.
        repeat(5) { if (navController.currentDestination?.id != R.id.mainFragment) AppStart.idle() }
        assertEquals(R.id.mainFragment, navController.currentDestination?.id)
    }

    @Test
    fun urlViewerShowsThePageAndGoesBack() {
        val activity = AppStart.launch() as MainActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment
        // Remembered so that the back press can be checked to return to exactly this destination.
        val start = host.navController.currentDestination?.id
        val url = StubServers.get().origin("smarthome.example") + "/stub-media/page"
        // The current destination's fragment is taken as the caller, so the viewer is pushed on
        // top of it with the page URL and the title resource.
        navigateToUrlViewer(host.childFragmentManager.primaryNavigationFragment!!, url, R.string.smarties_store)
        AppStart.idle()
        assertEquals(R.id.urlViewerFragment, host.navController.currentDestination?.id)
        val view = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        // Robolectric's WebView shadow records the last URL passed to loadUrl, so the check needs
        // no real page load.
        assertEquals(url, shadowOf(view.findViewById<WebView>(R.id.wvUrlViewer)).lastLoadedUrl)
        assertEquals(activity.getString(R.string.smarties_store), view.findViewById<Toolbar>(R.id.toolbarUrlViewer).title)
        activity.onBackPressedDispatcher.onBackPressed()
        // The back press is dispatched, and then the pop is let run before the destination is
        // compared.
        AppStart.idle(1)
        assertEquals(start, host.navController.currentDestination?.id)
    }

    @Test
    fun whatsNewPagesOnAndClosesOnTheLast() {
        // The what's new activity is built on its own, outside MainActivity.
        val controller = Robolectric.buildActivity(WhatsNewActivity::class.java).setup()
        val activity = controller.get()
        AppStart.idle(1)
        // Three pages, indexed 0, 1 and 2. Each pass checks that the pager is on that index and
        // then taps that page's next button. The third tap must finish the activity.
        repeat(3) { page ->
            assertEquals(page, activity.binding.pager.currentItem)
            // Only the resumed fragment is taken, so the tap lands on the page on screen and not
            // on a neighbouring page the pager keeps.
            activity.supportFragmentManager.fragments.last { it.isResumed }.requireView()
                .findViewById<android.view.View>(R.id.btnNext).performClick()
            AppStart.idle(1)
        }
        assertTrue(activity.isFinishing)
    }
}
