package ru.sybetra.smarthome.authorization

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.initializer.ManagerModulesInitializer

/** J03 through the launcher activity: login and password, a wrong password first, then the right one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginPasswordTest {

    /** The Compose nodes of every window (dialogs included), in drawing order. */
    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(v: View) {
            if (v is ViewRootForTest) {
                fun node(n: SemanticsNode) { out += n; n.children.forEach { node(it) } }
                node(v.semanticsOwner.unmergedRootSemanticsNode)
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        val wm = WindowManagerGlobal.getInstance()
        wm.viewRootNames.forEach { walk(wm.getRootView(it)) }
        return out
    }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the clickable node that holds [text] (itself or the nearest clickable parent). */
    private fun click(text: String) {
        var n: SemanticsNode? = nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.idle()
    }

    private fun type(field: Int, text: String) {
        nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }[field]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        AppStart.idle(1)
    }

    @Test
    fun wrongPasswordShowsTheErrorAndTheRightOneLogsIn() {
        stubserver.StubServers.start().reset()
        // the start-up that androidx.startup runs on a device (Robolectric runs no content provider)
        ManagerModulesInitializer.executeManually(ApplicationProvider.getApplicationContext())
        val activity = AppStart.launch()
        val nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        repeat(10) { if (nav.currentDestination?.id == R.id.splashFragment) AppStart.idle() }
        assertEquals(R.id.countrySelectFragment, nav.currentDestination?.id)
        click(activity.getString(R.string.login))
        assertEquals(R.id.authorizationFragment, nav.currentDestination?.id)
        click(activity.getString(R.string.login_by_contract))

        type(0, "100200"); type(1, "wrong")
        click(activity.getString(R.string.next))
        assertTrue(texts().contains(activity.getString(R.string.login_pass_wrong)))
        assertEquals(null, UserManager.get().activeUser)
        click(activity.getString(R.string.btn_close))

        type(1, "secret")
        click(activity.getString(R.string.next))
        assertEquals("100200", UserManager.get().activeUser?.login)
        // the seed user has an agreement to accept before the main shell
        assertEquals(R.id.agreementsFragment, nav.currentDestination?.id)
    }
}
