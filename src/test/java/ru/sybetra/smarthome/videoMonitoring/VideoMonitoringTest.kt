/*
 * Drives the camera screens on Robolectric through the Compose semantics tree, waiting on visible
 * texts rather than fixed delays. The first test seeds the stub server's camera_links and
 * share_keys lists, walks from the Smarties tab to the CCTV list, searches it, makes a share link,
 * opens the accounts-with-access screen and finally delivers an incoming share link to the running
 * activity. The second stores a sort choice in shared preferences before opening the list and
 * checks the order the list shows.
 */
package ru.sybetra.smarthome.videoMonitoring

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.Navigation
import androidx.test.platform.app.InstrumentationRegistry
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.ourHouse.OurHouseUi

/**
 * From the Smarties tab: the stand-in's cameras listed and searched, a share link made, the
 * accounts with access listed, and a link from another account opened shows the share-link result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class VideoMonitoringTest {

    @Test
    fun camerasListedSearchedSharedByLinkAndAccountsWithAccessListed() {
        // The seed gives account 100201 a camera link from 100200, which the accounts screen shows
        // later, and a share key owned by 100201 whose reference key is the one the incoming link
        // at the end carries.
        val activity = StandInLogin.launchToMainTab { stub ->
            stub.list("camera_links").add(JsonObject().apply { addProperty("owner", "100200"); addProperty("guest", "100201"); addProperty("date", "2026-12-01T10:00:00+03:00") })
            stub.list("share_keys").add(JsonObject().apply { addProperty("owner", "100201"); addProperty("reference_key", "from-100201") })
        }
        val nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        // Waits until every given text is on screen at once; containsAll ignores order and
        // repeats, so it cannot tell one "Двор" from two, which is why the search step counts
        // instead.
        fun see(vararg text: String) = OurHouseUi.waitFor(activity) { ComposeTaps.texts().containsAll(text.toList()) }
        ComposeTaps.click(activity.getString(R.string.smarties))
        ComposeTaps.click(activity.getString(R.string.cctv))
        assertEquals(R.id.videoMonitoringMainFragment, nav.currentDestination?.id)
        see("Подъезд 1", "Двор")

        // the search icon of the app bar's field, then a query: the results show under the list
        val field = ComposeTaps.nodes().first { SemanticsActions.SetText in it.config }
        // Collects the clickable descendants of a node depth first, leaving out the node itself;
        // single() below fails unless the search field holds exactly one clickable child, its
        // search icon.
        fun clickables(n: SemanticsNode): List<SemanticsNode> = n.children.flatMap { listOfNotNull(it.takeIf { c -> SemanticsActions.OnClick in c.config }) + clickables(it) }
        clickables(field).single().config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.idle()
        see(activity.getString(R.string.enter_address_or_camera_name))
        ComposeTaps.type(0, "двор")
        // After the query, "Двор" must show twice, in the list and in the results, while "Подъезд
        // 1" stays at one, so the lowercase query matched only that camera.
        OurHouseUi.waitFor(activity) { ComposeTaps.texts().count { it == "Двор" } == 2 }
        assertEquals(1, ComposeTaps.texts().count { it == "Подъезд 1" })
        (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        AppStart.idle()

        ComposeTaps.click(activity.getString(R.string.share_button))
        see(activity.getString(R.string.accounts_with_access))
        ComposeTaps.click(activity.getString(R.string.share_access))
        // The made link is read from an editable text field; its key must start with
        // share-100200-, tying it to the logged-in account.
        OurHouseUi.waitFor(activity) {
            ComposeTaps.nodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text?.contains("/camera/sharing?key=share-100200-") == true }
        }

        ComposeTaps.click(activity.getString(R.string.accounts_with_access))
        assertEquals(R.id.accountsWithAccessFragment, nav.currentDestination?.id)
        see("100201")

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://share.provider.example/camera/sharing?key=from-100201"))
        // callActivityOnNewIntent hands the link to the activity already running, as a second
        // opening of the link would, instead of starting a new activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, link)
        AppStart.idle()
        see(activity.getString(R.string.access_camera_granted))
    }

    /** With the newest-first order stored as the user's choice, the cameras are listed newest first. */
    @Test
    fun camerasListedInTheChosenOrder() {
        val activity = StandInLogin.launchToMainTab()
        // commit() writes at once, so the choice is stored before the list is opened and reads it.
        BaseApp.sharedPreferences.edit().putString("sort_cameras", "CAM_ORDER_CREATE_DESC").commit()
        ComposeTaps.click(activity.getString(R.string.smarties))
        ComposeTaps.click(activity.getString(R.string.cctv))
        OurHouseUi.waitFor(activity) { ComposeTaps.texts().containsAll(listOf("Подъезд 1", "Двор")) }
        // indexOf gives first occurrences, so with newest-first order "Двор" must appear above
        // "Подъезд 1".
        assertTrue(ComposeTaps.texts().let { it.indexOf("Двор") < it.indexOf("Подъезд 1") })
    }
}
