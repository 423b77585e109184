package ru.sybetra.smarthome.profile

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.authorization.ComposeTaps

internal fun idleUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (true) {
        ComposeTaps.nodes() // lays the Compose views of every window out
        if (condition() || System.currentTimeMillis() > deadline) return
        AppStart.idle(1)
    }
}

/** The Compose roots on screen, those of a showing dialog (which covers the activity) first. */
private fun composeRoots(activity: Activity): List<SemanticsNode> {
    ComposeTaps.nodes() // lays the Compose views of every window out
    val roots = mutableListOf<SemanticsNode>()
    fun walk(v: View) {
        if (v is ViewRootForTest) roots += v.semanticsOwner.unmergedRootSemanticsNode
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { walk(it) }
    walk(activity.window.decorView)
    return roots
}

/** The address the web view on screen loaded last. */
internal fun loadedUrl(activity: Activity): String? {
    fun web(v: View): android.webkit.WebView? = v as? android.webkit.WebView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
    return web(activity.window.decorView)?.let { org.robolectric.Shadows.shadowOf(it).lastLoadedUrl }
}

/** Types [text] into the first Compose text field on screen. */
internal fun type(activity: Activity, text: String): Boolean {
    fun find(n: SemanticsNode): SemanticsNode? =
        n.takeIf { it.config.getOrNull(SemanticsActions.SetText) != null } ?: n.children.firstNotNullOfOrNull { find(it) }
    val node = composeRoots(activity).firstNotNullOfOrNull { find(it) } ?: return false
    node.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
    AppStart.idle(1)
    return true
}

/** Taps the first Compose node (in any window, a dialog's first) whose text is [text]. */
internal fun tap(activity: Activity, text: String): Boolean {
    val roots = composeRoots(activity)
    fun find(n: SemanticsNode, clickable: SemanticsNode?): SemanticsNode? {
        val c = if (n.config.getOrNull(SemanticsActions.OnClick) != null) n else clickable
        if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && c != null) return c
        return n.children.firstNotNullOfOrNull { find(it, c) }
    }
    val node = roots.firstNotNullOfOrNull { find(it, null) } ?: return false
    node.config[SemanticsActions.OnClick].action!!.invoke()
    AppStart.idle(1)
    return true
}

/** Through MainActivity: logged in on the stand-in, the Profile tab shows the user and the unpaid invoices, its about item opens the about screen, and logging out returns to the start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class ProfileTest {

    @Test
    fun profileShowsTheUserAboutAndLogsOut() {
        val activity = StandInLogin.launchToMainTab() as FragmentActivity
        val nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        ComposeTaps.click(activity.getString(R.string.nav_profile))
        // the seed's one invoice in progress (the paid one is not counted)
        val sum = activity.getString(R.string.price_format_rub, "350,00")
        idleUntil { sum in AppStart.texts(activity) }
        val texts = AppStart.texts(activity)
        assertTrue(texts.toString(), "100200" in texts && sum in texts)

        assertTrue(tap(activity, activity.getString(R.string.prof_about_app)))
        assertEquals(R.id.aboutAppFragment, nav.currentDestination?.id)
        assertTrue(activity.getString(R.string.app_vers, "4.0.9") in AppStart.texts(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.idle(1)

        assertTrue(tap(activity, activity.getString(R.string.logout_button)))
        assertTrue(tap(activity, activity.getString(R.string.yes)))
        idleUntil { nav.currentDestination?.id != R.id.mainFragment }
        assertNull(UserManager.get().activeUser)
        assertTrue(nav.currentDestination?.id in setOf(R.id.splashFragment, R.id.countrySelectFragment))
    }
}
